/*
 * Turns scrolling of a lazy list into a motion progress value and moves the list between two fixed
 * resting positions. The class is both the list's NestedScrollConnection and the owner of a
 * NestedScrollDispatcher, and it runs all of its list moves in that dispatcher's coroutine scope.
 * scrollProgress is derived state; the scroll and fling guards read it, and so does the settle
 * effect in rememberMotionLayoutInListScrollState.
 */
package ch.srf.android.ui.motionlayout

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch

class MotionLayoutInListScrollState(
    @JvmField internal val listState: LazyListState,
    @JvmField internal val collapsedIndex: Int,
    @JvmField internal val collapsedOffset: Int
) : NestedScrollConnection {
    internal val nestedScrollDispatcher: NestedScrollDispatcher = NestedScrollDispatcher()
    /**
     * derivedStateOf re-runs the MotionLayoutProgress function only when the snapshot state it
     * reads changes.
     */
    @JvmField internal val scrollProgress: State<Float> = derivedStateOf(MotionLayoutProgress(this, 0) as () -> Float)

    // Pulling down while fully expanded at the top of the list stops the scroll and snaps back to collapsed.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The check needs all three conditions: a downward delta above 20 px, progress exactly 1f
        // and the first item at the top.
        if (available.y > 20f && scrollProgress.value == 1f && listState.firstVisibleItemIndex == 0)
            stopScroll()
        return Offset.Zero
    }

    fun scrollToCollapsed() {
        nestedScrollDispatcher.coroutineScope.launch {
            // The move is an offset into item 0. For example, collapsedIndex 300 and
            // collapsedOffset 100 give scrollToItem(0, 210).
            listState.scrollToItem(0, collapsedIndex - collapsedOffset + 10)
        }
    }

    fun scrollToExpanded() {
        nestedScrollDispatcher.coroutineScope.launch {
            listState.scrollToItem(0, 0)
        }
    }

    /**
     * The scroll or fling in progress is cancelled first, and then scrollToCollapsed launches a
     * second coroutine to jump the list.
     */
    private fun stopScroll() {
        nestedScrollDispatcher.coroutineScope.launch {
            listState.stopScroll()
            scrollToCollapsed()
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Delegates to the interface default, so no post-scroll delta is consumed.
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Uses the same guard as onPreScroll. The velocity is passed on unconsumed, so the fling
        // still reaches the list before stopScroll cancels it.
        if (available.y > 20f && scrollProgress.value == 1f && listState.firstVisibleItemIndex == 0)
            stopScroll()
        return super.onPreFling(available)
    }
}

@Composable
fun rememberMotionLayoutInListScrollState(
    collapsedIndex: Int,
    collapsedOffset: Int
): MotionLayoutInListScrollState {
    val listState = rememberLazyListState()
    // Only collapsedIndex and collapsedOffset are keys, so a new state object keeps the same
    // remembered LazyListState.
    val scrollState = remember(collapsedIndex, collapsedOffset) {
        MotionLayoutInListScrollState(listState, collapsedIndex, collapsedOffset)
    }
    val scrollProgress = scrollState.scrollProgress
    // Reading this during composition restarts the effect every time scrolling starts or stops.
    val isScrolling = scrollState.listState.isScrollInProgress
    // Once scrolling settles halfway, snap to the nearer end state.
    LaunchedEffect(isScrolling) {
        // Acts only once scrolling has stopped and progress lies strictly between 0 and 1.
        if (!scrollState.listState.isScrollInProgress && scrollProgress.value < 1f && scrollProgress.value > 0f) {
            // For example, 0.3 goes to scrollToExpanded, while 0.5 and 0.7 go to
            // scrollToCollapsed.
            if (scrollProgress.value < .5f)
                scrollState.scrollToExpanded()
            else
                scrollState.scrollToCollapsed()
        }
    }
    return scrollState
}
