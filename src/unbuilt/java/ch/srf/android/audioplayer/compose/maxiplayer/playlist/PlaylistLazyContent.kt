/*
 * Builds the items of a lazy list for the playlist. A header item comes first. When there are two
 * or more media items, a title item and one row per media item follow. The class is itself a
 * LazyListScope function, so it can be passed directly as lazy list content. It reads
 * mediaItemsState and the scroll progress each time it runs.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState
import com.google.android.gms.internal.measurement.B1_2
import media.MediaItem
import playlist.item.PlaylistItem

class PlaylistLazyContent(
    private val playerState: AudioPlayerUiState,
    private val playlistHeaderClick: (LayoutCoordinates) -> Unit,
    private val inListScrollLayoutState: MotionLayoutInListScrollState,
    private val itemCLickCallback: (MediaItem) -> Unit,
    private val preferencesRepository: CommonPreferencesRepository,
    private val cancelCallback: () -> Unit,
    private val mediaItemsState: MutableState<List<MediaItem>>,
    private val playedMedia: Set<MediaItem>
) : (LazyListScope) -> Unit {
    /**
     * Each call adds items to the given builder, so the item order here is the list order.
     */
    override fun invoke(builder: LazyListScope) {
        with(receiver = builder) {
            // The header is hidden, while keeping its space, at any scroll progress other than
            // exactly 0F. Its coordinates go to playlistHeaderClick whenever its position changes.
            item {
                B1_2.f(
                    playerState,
                    itemCLickCallback,
                    preferencesRepository,
                    Modifier
                        .fillMaxWidth(1F)
                        .onGloballyPositioned { playlistHeaderClick(it) }
                        .alpha(if (inListScrollLayoutState.scrollProgress.value == 0F) 1F else 0F),
                    cancelCallback
                )
            }
            // An empty or single-item list shows only the header.
            if (mediaItemsState.value.size > 1) {
                item { PlaylistTitle(inListScrollLayoutState) }
                // The value is read once, so the indices given to PlaylistItem match the list that
                // itemsIndexed lays out.
                val items = mediaItemsState.value
                itemsIndexed(items) { index, item -> PlaylistItem(index, item, playedMedia, null) }
            }
        }
    }
}
