package subscriptions;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a struct holding a reference to an Action.
 */
public final class a_2 implements Subscription {

    /**
     * Sentinel stored in b once unsubscribed. isUnsubscribed compares by identity, so only this
     * exact instance marks the unsubscribed state.
     */
    static final Action0 c = new Action0() {
        @Override
        public void call() {
        }
    };

    final AtomicReference<Action0> b;

    public a_2() {
        this.b = new AtomicReference<>();
    }

    private a_2(Action0 action){
        this.b = new AtomicReference<>(action);
    }

    /**
     * Construct a Subscription by wrapping a Action callback.
     *
     * @param action Action to wrap
     * @return Subscription
     */
    public static a_2 create(final Action0 action) {
        return new a_2(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return b.get() == c;
    }

    @Override
    public void unsubscribe() {
        // this get/set pattern is thread-safe for a form of deferred unsubscribe
        Action0 unsubscribe = b.get();
        if (unsubscribe != c) {
            // getAndSet hands the old action to exactly one racing caller, so it runs at most
            // once. A null action from the no-arg constructor just changes the state.
            unsubscribe = b.getAndSet(c);
            if (unsubscribe != null && unsubscribe != c) {
                unsubscribe.call();
            }
        }
    }

}
