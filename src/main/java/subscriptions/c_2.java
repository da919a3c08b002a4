package subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

/**
 * Subscription whose inner subscription is held in a {@link SequentialSubscription}.
 */
public final class c_2 implements Subscription {

    final SequentialSubscription b;

    public c_2() {
        b = new SequentialSubscription();
    }

    public Subscription a() {
        return b.current();
    }

    /**
     * Null is refused with IllegalArgumentException before it reaches b. All state lives in b; the
     * other methods only delegate to it.
     */
    public void a(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        b.update(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        return b.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        b.unsubscribe();
    }
}
