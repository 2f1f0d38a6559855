/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it turns out horizontal, leaving
 * it to child views. onInterceptTouchEvent records where each gesture starts and decides the
 * direction. onTouchEvent reports pull progress and the return to the top to a listener only if
 * that listener implements the extended interface. setRefreshing(false) also reports the return to
 * the top.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that reacts to vertical pulls only and leaves horizontal swipes to its
 * children (the pager of weather pages). Its listener also hears how far the user pulls, and when
 * the content is back at the top.
 */
public class OneDirectionSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        /** How far the content is pulled down, from 0 to 1 (the refresh distance). */
        void onProgress(float progress);

        /** The content went back to its place at the top. */
        void onReturnedToTop();
    }

    /**
     * The device touch slop in pixels, used to tell a horizontal gesture from jitter.
     */
    private final int mTouchSlop;
    private final float mRefreshDistance;
    private OnRefreshListener mListener;
    private float mPullStartY;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontal;

    public OneDirectionSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OneDirectionSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp converted to pixels, for example 128 px at density 2.
        mRefreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // A plain SwipeRefreshLayout listener still gets refresh calls, but mListener stays null,
        // so it gets no progress or return reports.
        mListener = listener instanceof OnRefreshListener ? (OnRefreshListener) listener : null;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Ending a refresh counts as a return to the top.
        if (!refreshing && mListener != null) {
            mListener.onReturnedToTop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start again in case this view receives the down event directly.
                mPullStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListener != null && !isRefreshing()) {
                    // Upward moves clamp to 0 and the ratio caps at 1. For example, a pull of 64
                    // px at density 2 gives 64 / 128 = 0.5.
                    float pulled = Math.max(0f, event.getY() - mPullStartY);
                    mListener.onProgress(Math.min(1f, pulled / mRefreshDistance));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling a pull that did not start a refresh reports a return to
                // the top.
                if (mListener != null && !isRefreshing()) {
                    mListener.onReturnedToTop();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                // The pull start is also set here, because a down that a child handles may never
                // reach onTouchEvent.
                mPullStartY = mStartY;
                // Each new gesture starts undecided.
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mStartX);
                // The gesture is horizontal once the x distance exceeds both the slop and the y
                // distance. For example, with a slop of 16, dx 20 and dy 10 makes it horizontal.
                // The flag then stays set for the rest of the gesture.
                if (mHorizontal || (dx > mTouchSlop && dx > Math.abs(event.getY() - mStartY))) {
                    mHorizontal = true;
                    // Returning false leaves the move to the children, so the pager can swipe
                    // without starting a refresh.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
