/*
 * Renders the full-size audio player: an offline banner above a surface-coloured box that stacks
 * Minimizer, Content and NowPlayingAndRadioListAreas. Content reports the playlist scroll value
 * and NowPlayingAndRadioListAreas reports the playlist height through callbacks. Both values land
 * in remembered int states that feed one motion-layout scroll state. Its scroll progress drives
 * Minimizer and the areas, and the motion scene is picked from the window size class.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.R as PlayerR
import ch.srf.android.ui.motionlayout.rememberMotionLayoutInListScrollState
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner

import androidx.media3.common.MediaItem
import app.windowsize.LocalWindowSizeClass
import app.windowsize.isCompact

@Composable
@Suppress("LongMethod")
fun MaxiPlayer(
    audioPlayerUiState: AudioPlayerUiState?,
    onShare: (MediaItem) -> Unit,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    // Values reported by the playlist areas; they drive the motion layout state
    val playlistScrolled = remember { mutableIntStateOf(0) }
    // Both states start at 0 and change only through the callbacks passed below; each write
    // recomposes this function and rebuilds the motion state arguments.
    val playlistHeight = remember { mutableIntStateOf(0) }

    val motionState = rememberMotionLayoutInListScrollState(
        collapsedIndex = playlistScrolled.intValue,
        collapsedOffset = playlistHeight.intValue,
    )

    // Minimizer and NowPlayingAndRadioListAreas both read this same progress, so their animations
    // stay in step.
    val progress = motionState.scrollProgress

    Column(
        modifier = modifier,
    ) {
        // The banner is hidden while the state is null and shown only for a known offline state.
        AnimatedNoInternetBanner(visible = audioPlayerUiState?.isOnline == false)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface),
        ) {
            // A null size class counts as compact, so only a known non-compact class gets the
            // expanded scene.
            val motionSceneResource: Int = if (LocalWindowSizeClass.current?.isCompact != false) {
                PlayerR.raw.audio_player_motion_scene_compact
            } else {
                PlayerR.raw.audio_player_motion_scene_expanded
            }

            Minimizer(
                progress = progress.value,
                motionSceneResource = motionSceneResource,
                audioPlayerUiState = audioPlayerUiState,
                commonPreferencesRepository = commonPreferencesRepository,
                onAction = onAction,
                onShare = onShare,
            )

            // Box draws later children on top, so Content sits above Minimizer and below the
            // playlist areas.
            Content(
                playlistScrolled = playlistScrolled.intValue,
                onPlaylistScrolledChange = { playlistScrolled.intValue = it },
                playListState = motionState,
                audioPlayerUiState = audioPlayerUiState,
                commonPreferencesRepository = commonPreferencesRepository,
                playedMedia = playedMedia,
                onAction = onAction,
                onShare = onShare,
            )

            // This layer gets only the inner list state, while Content receives the whole motion
            // state.
            NowPlayingAndRadioListAreas(
                playlistHeight = playlistHeight.intValue,
                onPlaylistHeightChange = { playlistHeight.intValue = it },
                progress = progress.value,
                motionSceneResource = motionSceneResource,
                audioPlayerUiState = audioPlayerUiState,
                playListState = motionState.listState,
                commonPreferencesRepository = commonPreferencesRepository,
                onAction = onAction,
                onShare = onShare,
            )
        }
    }
}
