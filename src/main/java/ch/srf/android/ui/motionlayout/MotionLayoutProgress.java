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

    public final int kind;
    public final MotionLayoutInListScrollState scrollState;

    public MotionLayoutProgress(MotionLayoutInListScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 computes the progress. Every other kind toggles the state.
        switch (this.kind) {
            case 0: {
                LazyListState lazyListState = scrollState.listState;
                float interpolate = 1.0F;
                // When the first visible item index is positive, progress stays at 1.
                if (lazyListState.getFirstVisibleItemIndex() <= 0) {
                    float scrollOffset = lazyListState.getFirstVisibleItemScrollOffset();
                    // The + 10 widens the range, and the divisor is kept at 1 or more. Example:
                    // index 100 and offset 20 give 90, so an offset of 45 yields 0.5.
                    int range = scrollState.collapsedIndex - scrollState.collapsedOffset + 10;
                    interpolate = RangesKt.coerceIn(scrollOffset / (range < 1 ? 1 : range), 0.0F, 1.0F);
                }
                return interpolate;
            }
            default: {
                // Exact float comparison: only a progress of exactly 1 expands. Any partial value
                // collapses.
                if (scrollState.scrollProgress.getValue().floatValue() == 1.0F) scrollState.scrollToExpanded();
                else scrollState.scrollToCollapsed();
                return Unit.INSTANCE;
            }
        }
    }
}
