package ch.srf.android.webview;

import functions.ActionCallback;

import androidx.swiperefreshlayout.widget.k_2;

/**
 * This class only holds the $onRefreshAfter callback and declares no other members.
 */
public final class SwipeRefreshListener implements k_2 {

    public final ActionCallback $onRefreshAfter;

    public SwipeRefreshListener(ActionCallback actionCallback) {
        this.$onRefreshAfter = actionCallback;
    }
}
