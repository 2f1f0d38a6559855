/*
 * Finds the nearest view assignable to T from a start view, either up through its ancestors or
 * down through its descendants. Both directions test the start view first, and null means no
 * match.
 */
package ch.srf.android.core.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewFinder<T> {

    private Class<T> type;
    private View parent;

    public ViewFinder(View parent, Class<T> type) {
        this.type = type;
        this.parent = parent;
    }

    public T findParent() {
        if (isOfType(parent)) {
            return (T) parent;
        }

        // Climbs while the parent is a View, so the walk stops at the view root.
        for (ViewParent vg = parent.getParent(); vg instanceof View; vg = vg.getParent()) {
            if (isOfType((View) vg)) {
                return (T) vg;
            }
        }

        return null;
    }

    public T findChild() {
        if (isOfType(parent)) {
            return (T) parent;
        }

        if (parent instanceof ViewGroup) {
            return find((ViewGroup) parent);
        }

        return null;
    }

    /**
     * Searches depth-first in child order, testing each child before its own children. The first
     * hit ends the search, so a match deep in an early branch wins over a later sibling.
     */
    private T find(ViewGroup root) {
        T child = null;

        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            if (isOfType(v)) {
                child = (T) v;
                break;
            }

            if (v instanceof ViewGroup) {
                child = find((ViewGroup) v);
            }

            if (child != null) break;
        }

        return child;
    }

    private boolean isOfType(View view) {
        return type.isAssignableFrom(view.getClass());
    }
}
