/*
 * Maps AppBarLayout offset changes to EXPANDED, COLLAPSED or IDLE and notifies the listener only
 * when that state differs from the last stored one. An offset of 0 is EXPANDED, an offset at least
 * as large as the summed collapsible height of the children is COLLAPSED, and anything between is
 * IDLE. By default IDLE readings return early without updating the stored state, so the listener
 * sees only expanded/collapsed transitions. Passing false makes IDLE transitions notify too.
 */
package ch.srf.android.component.util;

import android.view.View;

import ch.srf.android.core.util.AppUtil;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutStateChangedDetector implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so the first EXPANDED or COLLAPSED reading always notifies.
     */
    private State state = State.IDLE;

    private final OnStateChangedListener onStateChangedListener;

    private boolean ignoreIdleState;

    public AppBarLayoutStateChangedDetector(OnStateChangedListener onStateChangedListener) {
        this(onStateChangedListener, true);
    }

    public AppBarLayoutStateChangedDetector(OnStateChangedListener onStateChangedListener, boolean ignoreIdleState) {
        this.onStateChangedListener = onStateChangedListener;
        this.ignoreIdleState = ignoreIdleState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state = State.IDLE;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= calculateCollapsibleOffsetY(appBarLayout)) {
            state = State.COLLAPSED;
        }
        if (ignoreIdleState && State.IDLE.equals(state)) {
            return;
        }
        boolean stateChanged = !state.equals(this.state);
        this.state = state;
        if (stateChanged) {
            onStateChangedListener.onStateChanged(appBarLayout, state);
        }
    }

    /**
     * Example: a scrolling child of height 200 with exit-until-collapsed and minimum height 56,
     * plus a non-scrolling 48-pixel child, gives 144, and an offset of -144 counts as COLLAPSED.
     * Every child must carry AppBarLayout.LayoutParams or the cast throws.
     */
    private int calculateCollapsibleOffsetY(AppBarLayout appBarLayout) {
        int offset = 0;
        for (int i = 0; i < appBarLayout.getChildCount(); i++) {
            View view = appBarLayout.getChildAt(i);
            if (AppUtil.isFlag(((AppBarLayout.LayoutParams) view.getLayoutParams()).getScrollFlags(), AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)) {
                offset += view.getHeight();
                if (AppUtil.isFlag(((AppBarLayout.LayoutParams) view.getLayoutParams()).getScrollFlags(), AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)) {
                    offset -= view.getMinimumHeight();
                }
            }
        }
        return offset;
    }

    public interface OnStateChangedListener {
        void onStateChanged(AppBarLayout appBarLayout, State state);
    }

}
