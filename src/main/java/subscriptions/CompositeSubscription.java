package subscriptions;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 */
public final class CompositeSubscription implements Subscription {

    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    /**
     * Unsubscribes every member even when some throw. Failures are collected and rethrown together
     * after the loop. A null collection does nothing.
     */
    private static void unsubscribeFromAll(Collection<Subscription> col) {
        if (col == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : col) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    /**
     * Adds a new {@link Subscription} to this {@code CompositeSubscription} if the
     * {@code CompositeSubscription} is not yet unsubscribed. If the {@code CompositeSubscription}
     * <em>is</em> unsubscribed, {@code add} will indicate this by explicitly unsubscribing the new
     * {@code Subscription} as well.
     *
     * @param s
     *            the {@link Subscription} to add
     */
    public void add(Subscription s) {

        // s must not be null. An already unsubscribed s is never stored.
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // Check again under the lock, because unsubscribe may have run after the unlocked
                // read. In that case s is unsubscribed below instead of being stored.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // The set is created on the first add. Being a HashSet, adding the same
                        // subscription twice keeps one entry.
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a {@link Subscription} from this {@code CompositeSubscription}, and unsubscribes the
     * {@link Subscription}.
     *
     * @param s
     *            the {@link Subscription} to remove
     */
    public void remove(Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                // After unsubscribe the set is null and its members are already unsubscribed, so
                // there is nothing to remove.
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
            if (unsubscribe) {
                s.unsubscribe();
            }
        }
    }

    /**
     * Returns true if this subscription has been unsubscribed.
     *
     * @return {@code true} if this subscription has been unsubscribed
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Collection<Subscription> es;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // The flag is set and the set detached under the lock, so later add calls
                // unsubscribe their argument instead of storing it. Members are unsubscribed
                // outside the lock.
                unsubscribed = true;
                es = subscriptions;
                subscriptions = null;
            }
            unsubscribeFromAll(es);
        }
    }
}
