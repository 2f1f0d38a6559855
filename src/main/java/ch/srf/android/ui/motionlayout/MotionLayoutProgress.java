package ch.srf.android.ui.motionlayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import androidx.compose.foundation.lazy.LazyListState;


/**
 * Computes the collapse progress from the list scroll position, or toggles between the
 * expanded and collapsed state.
 */
public final class MotionLayoutProgress implements Function0<Object> {

    public final int _id;
    public final MotionLayoutInListScrollState _this;

    public MotionLayoutProgress(MotionLayoutInListScrollState _this, int _id) {
        this._id = _id;
        this._this = _this;
    }

    @Override
    public final Object invoke() {
        // Id 0 computes the progress. Every other id toggles the state.
        switch (this._id) {
            case 0: {
                MotionLayoutInListScrollState _this = this._this;
                LazyListState lazyListState = _this.listState;
                float interpolate = 1.0F;
                // When listState.h() is positive, progress stays at 1.
                if (lazyListState.getFirstVisibleItemIndex() <= 0) {
                    float scrollOffset = lazyListState.getFirstVisibleItemScrollOffset();
                    // The + 10 widens the range, and the divisor is kept at 1 or more. Example:
                    // index 100 and offset 20 give 90, so an offset of 45 yields 0.5.
                    int range = _this.collapsedIndex - _this.collapsedOffset + 10;
                    interpolate = RangesKt.coerceIn(scrollOffset / (range < 1 ? 1 : range), 0.0F, 1.0F);
                }
                return interpolate;
            }
            default: {
                MotionLayoutInListScrollState _this = this._this;
                // Exact float comparison: only a progress of exactly 1 expands. Any partial value
                // collapses.
                if (((Number) _this.scrollProgress.getValue()).floatValue() == 1.0F) _this.scrollToExpanded();
                else _this.scrollToCollapsed();
                return Unit.INSTANCE;
            }
        }
    }
}
