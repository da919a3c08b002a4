package subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    /**
     * One shared instance. It always reports unsubscribed and does nothing on unsubscribe.
     */
    private static final Unsubscribed UNSUBSCRIBED = new Unsubscribed();

    /**
     * Get an empty {@link Subscription} that does nothing when unsubscribed.
     *
     * @return {@link Subscription}
     */
    public static Subscription empty() {
        return UNSUBSCRIBED;
    }

    /**
     * Construct a Subscription by wrapping a Action callback.
     *
     * @param action Action to wrap
     * @return Subscription
     */
    public static Subscription create(final Action0 action) {
        return BooleanSubscription.create(action);
    }

    final static class Unsubscribed implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }
}
