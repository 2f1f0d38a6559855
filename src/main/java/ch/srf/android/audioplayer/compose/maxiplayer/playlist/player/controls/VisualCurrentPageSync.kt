package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

// scroll the pager to the player's current media item
suspend fun visualCurrentPageSync(pagerState: PagerState, currentMediaIndex: MutableIntState) {
    val currentMediaItemIndex = currentMediaIndex.intValue
    // Negative indexes are skipped, so animateScrollToPage is only asked for page zero or above.
    if (currentMediaItemIndex >= 0) {
        pagerState.animateScrollToPage(currentMediaItemIndex)
    }
}
