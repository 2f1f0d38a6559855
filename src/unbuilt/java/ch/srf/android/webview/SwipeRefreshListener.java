/*
 * Forwards each onRefresh call to the callback supplied at construction; it holds no other state.
 */
package ch.srf.android.webview;

import functions.ActionCallback;

import androidx.swiperefreshlayout.widget.k_2;

/**
 * Invokes the $onRefreshAfter callback on each refresh.
 */
public final class SwipeRefreshListener implements k_2 {

    public final ActionCallback $onRefreshAfter;

    public SwipeRefreshListener(ActionCallback actionCallback) {
        // Stored as given with no null check, so a null callback fails only when onRefresh runs.
        this.$onRefreshAfter = actionCallback;
    }

    @Override
    public final void onRefresh() {
        this.$onRefreshAfter.invoke();
    }
}
