/*
 * Watches a NestedScrollView and asks its callback for the next page once the visible bottom
 * passes 70% of the last child's bottom edge. newItemsAvailable must be called first: the listener
 * starts loading with no offset, so all scrolling is ignored until then, and passing null there
 * stops further loads.
 */
package ch.srf.meteo.ui.home;

import android.view.View;

import androidx.core.widget.NestedScrollView;

class EndlessScrollListener implements NestedScrollView.OnScrollChangeListener {

    /** Percentage of content passed by the user before we trigger the load more event. */
    private static final double THRESHOLD_PERCENT = 0.7;

    interface EndlessScrollCallback {
        void onLoadMore(int offset);
    }

    private final EndlessScrollCallback mEndlessScrollCallback;
    private Integer mNextPageOffset = null;
    private boolean mLoading = true;

    EndlessScrollListener(EndlessScrollCallback endlessScrollCallback) {
        mEndlessScrollCallback = endlessScrollCallback;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
        if (ignoreScrollChange(y, oldY)) {
            return;
        }

        final View rootView = view.getChildAt(view.getChildCount() - 1);
        final int paddingBottom = (int) (THRESHOLD_PERCENT * rootView.getBottom());
        // Example: last child bottom 2000 gives paddingBottom 1400; with view height 800 and y
        // 600, scrolledY is 0 and the load fires.
        final int scrolledY = view.getHeight() + y - paddingBottom;

        if (scrolledY >= 0 && !mLoading && mNextPageOffset != null) {
            // Set before the callback so scroll events during the load are ignored.
            mLoading = true;
            mEndlessScrollCallback.onLoadMore(mNextPageOffset);
        }
    }

    void newItemsAvailable(Integer newOffset) {
        mLoading = false;
        mNextPageOffset = newOffset;
    }

    private boolean ignoreScrollChange(int y, int oldY) {
        return y <= oldY // scroll up
                || mLoading || mNextPageOffset == null;
    }
}
