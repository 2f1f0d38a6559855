package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import i1.T_2

// the user manually scrolled to another page in the Visual playlist
suspend fun visualPlayerSync(
    player: T_2,
    currentMediaIndex: MutableIntState,
    currentPage: State<Int>,
    currentMediaItemCount: MutableIntState,
) {
    // only switch when the page differs from the player's item and lies within the item count
    if (currentMediaIndex.intValue != currentPage.value && currentMediaItemCount.intValue > currentPage.value) {
        // With a count of 3, pages 0 to 2 reach this call; page 3 or beyond is ignored.
        player.C(currentPage.value)
    }
}
