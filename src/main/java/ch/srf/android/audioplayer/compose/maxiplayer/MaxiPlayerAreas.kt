/*
 * Each area reads the same player from LocalPlayer and recomposes through the player's state
 * extensions when the current item or the item list changes. Placement comes from fixed top
 * paddings: the now-playing column starts below the top bar, and the list starts below both, so
 * the three do not overlap. Layout facts flow out through callbacks, the list's scroll offset from
 * Content and the now-playing column's height from NowPlayingAndRadioListAreas, while taps go back
 * to the player (seekTo) or to the given closing and sharing lambdas.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.alririo.pillarbox.ui.extension.getCurrentMediaItemsAsState
import ch.alririo.pillarbox.ui.extension.isPlayingAsState
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Controls
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.R
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState

// The three areas of the full-size player MaxiPlayer: the top bar, the current item with its
// play/pause control, and the list of the player's items. They share MaxiPlayer's Box, one below
// the other.

private val TopBarHeight = 56.dp
/**
 * Fixed height of the now-playing column; with TopBarHeight it sets the list's top padding, 56 +
 * 120 = 176 dp.
 */
private val NowPlayingHeight = 120.dp

/** The top bar: closes the full-size player ([onAction]) and shares the current item. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun Minimizer(
    progress: Float,
    motionSceneResource: Int,
    audioPlayerUiState: AudioPlayerUiState?,
    commonPreferencesRepository: CommonPreferencesRepository,
    onAction: () -> Unit,
    onShare: (MediaItem) -> Unit,
) {
    // Null while the player has no current item.
    val mediaItem by LocalPlayer.current.getCurrentMediaItemAsState()
    Row(
        modifier = Modifier.fillMaxWidth().height(TopBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onAction) {
            Icon(painterResource(R.drawable.icon_caret_down), stringResource(R.string.cd_close))
        }
        // The share button is shown only while a current item exists, so onShare never receives
        // null.
        mediaItem?.let { item ->
            IconButton(onClick = { onShare(item) }) {
                Icon(painterResource(R.drawable.icon_share), stringResource(R.string.cd_share))
            }
        }
    }
}

/**
 * The player's items below the current one; a tap plays that item. Items already played are
 * shown in the weaker colour. The list's scroll offset is reported to [onPlaylistScrolledChange].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun Content(
    playlistScrolled: Int,
    onPlaylistScrolledChange: (Int) -> Unit,
    playListState: MotionLayoutInListScrollState,
    audioPlayerUiState: AudioPlayerUiState?,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    onAction: () -> Unit,
    onShare: (MediaItem) -> Unit,
) {
    val player = LocalPlayer.current
    // Recomposes the list whenever the player's item list changes.
    val items by player.getCurrentMediaItemsAsState()
    // Keyed on playListState, so collection restarts when a different state object is passed;
    // snapshotFlow emits only when the offset actually changes.
    LaunchedEffect(playListState) {
        // The offset is in pixels inside the first visible item, not an item index, and resets as
        // each new item becomes first.
        snapshotFlow { playListState.listState.firstVisibleItemScrollOffset }
            .collect { onPlaylistScrolledChange(it) }
    }
    // playListState takes part in the list's nested scrolling as both connection and dispatcher,
    // so the surrounding motion layout sees the list's scroll deltas.
    LazyColumn(
        state = playListState.listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = TopBarHeight + NowPlayingHeight)
            .nestedScroll(playListState, playListState.nestedScrollDispatcher),
    ) {
        // The index matches the player's own list, since items come from it; seekTo(index, 0L)
        // starts that item from its beginning.
        itemsIndexed(items) { index, item ->
            Text(
                text = item.mediaMetadata.title?.toString().orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { player.seekTo(index, 0L) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (playedMedia.any { it.mediaId == item.mediaId }) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 2,
            )
        }
    }
}

/** The current item's title and the player's controls; its height goes to [onPlaylistHeightChange]. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun NowPlayingAndRadioListAreas(
    playlistHeight: Int,
    onPlaylistHeightChange: (Int) -> Unit,
    progress: Float,
    motionSceneResource: Int,
    audioPlayerUiState: AudioPlayerUiState?,
    playListState: LazyListState,
    commonPreferencesRepository: CommonPreferencesRepository,
    onAction: () -> Unit,
    onShare: (MediaItem) -> Unit,
) {
    val player = LocalPlayer.current
    val mediaItem by player.getCurrentMediaItemAsState()
    // The top padding sits outside the fixed height, so onSizeChanged reports the 120 dp height in
    // pixels (240 px at density 2) without the top bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TopBarHeight)
            .height(NowPlayingHeight)
            .onSizeChanged { onPlaylistHeightChange(it.height) }
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Empty when there is no current item or it has no title.
        Text(
            text = mediaItem?.mediaMetadata?.title?.toString().orEmpty(),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
        )
        // The column's arrangement places the controls 8 dp below the title.
        Controls(64.dp, Modifier)
    }
}
