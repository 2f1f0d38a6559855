/*
 * Jumps the playlist to its first item at offset zero, without animation.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollPlaylistToTop() {
    this.scrollToItem(0, 0)
}
