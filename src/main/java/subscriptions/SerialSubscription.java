package subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

/**
 * Subscription whose inner subscription is held in a {@link SequentialSubscription}.
 */
public final class SerialSubscription implements Subscription {

    final SequentialSubscription state;

    public SerialSubscription() {
        state = new SequentialSubscription();
    }

    public Subscription get() {
        return state.current();
    }

    /**
     * Null is refused with IllegalArgumentException before it reaches state. All state lives in it; the
     * other methods only delegate to it.
     */
    public void set(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        state.update(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        return state.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        state.unsubscribe();
    }
}
