/*
 * Groups child subscriptions so that one unsubscribe call ends them all, once. The volatile flag
 * is read before locking and again inside the lock. Children are unsubscribed outside the lock,
 * and any failures they throw are gathered and passed to B1_2.p.
 */
package subscriptions;

import reactive.Subscription;

import com.google.android.gms.internal.measurement.B1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CompositeSubscription implements Subscription {
    public HashSet subscriptions;
    public volatile boolean unsubscribed;

    public final void add(Subscription subscription) {
        // A child that is already unsubscribed is neither stored nor touched.
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized(this) {
                if (!unsubscribed) {
                    HashSet hashSet = subscriptions;
                    if (hashSet == null) {
                        // The set is created on the first add, with room for 4.
                        hashSet = new HashSet(4);
                        subscriptions = hashSet;
                    }
                    hashSet.add(subscription);
                    return;
                }
            }
        }
        // Reached only when this composite is already unsubscribed: the child is ended at once
        // instead of being kept.
        subscription.unsubscribe();
    }

    public final void remove(Subscription subscription) {
        if (!unsubscribed) {
            boolean removed;
            synchronized(this) {
                HashSet set = subscriptions;
                if (unsubscribed || set == null) {
                    return;
                }

                removed = set.remove(subscription);
            }
            if (removed) {
                // Only a child that was actually in the set is unsubscribed, and this happens
                // outside the lock.
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        HashSet set;
        synchronized(this) {
            if (unsubscribed) {
                return;
            }

            // Setting the flag and detaching the set under the lock means later adds end their
            // child immediately and a second unsubscribe returns early.
            unsubscribed = true;
            set = subscriptions;
            subscriptions = null;
        }
        List list = null;
        if (set != null) {
            // Unsubscribe all children, collecting failures to report them together.
            for (Subscription sub : (HashSet<Subscription>) set) {
                try {
                    sub.unsubscribe();
                } catch (Throwable t) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(t);
                }
            }

            B1_2.p(list);
        }
    }
}
