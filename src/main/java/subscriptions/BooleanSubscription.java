package subscriptions;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a struct holding a reference to an Action.
 */
public final class BooleanSubscription implements Subscription {

    /**
     * Sentinel stored in actionRef once unsubscribed. isUnsubscribed compares by identity, so only this
     * exact instance marks the unsubscribed state.
     */
    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };

    final AtomicReference<Action0> actionRef;

    public BooleanSubscription() {
        this.actionRef = new AtomicReference<>();
    }

    private BooleanSubscription(Action0 action){
        this.actionRef = new AtomicReference<>(action);
    }

    /**
     * Construct a Subscription by wrapping a Action callback.
     *
     * @param action Action to wrap
     * @return Subscription
     */
    public static BooleanSubscription create(final Action0 action) {
        return new BooleanSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return actionRef.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        // this get/set pattern is thread-safe for a form of deferred unsubscribe
        Action0 unsubscribe = actionRef.get();
        if (unsubscribe != EMPTY_ACTION) {
            // getAndSet hands the old action to exactly one racing caller, so it runs at most
            // once. A null action from the no-arg constructor just changes the state.
            unsubscribe = actionRef.getAndSet(EMPTY_ACTION);
            if (unsubscribe != null && unsubscribe != EMPTY_ACTION) {
                unsubscribe.call();
            }
        }
    }

}
