/*
 * Wraps a caller-supplied HashSet in a final field, kept by reference, so the set itself stays
 * mutable and shared.
 */
package app.login.bridge;

import java.util.HashSet;

public final class RecentSet {
    public final HashSet items;

    public RecentSet(HashSet items) {
        this.items = items;
    }
}
