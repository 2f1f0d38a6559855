/*
 * Fills the slots of a MotionLayout with composables found by layout id: a mini player bar, a
 * cancel button, a visual, a maxi-player container and a divider. The key strings must match the
 * ids used by the MotionLayout's constraints, which decide where each slot goes. The
 * progressFraction given at construction decides what is drawn. The mini player and the visual
 * appear only above 0, while the bar's click and the divider need exactly 1. invoke must run with
 * a MotionLayoutScope, which it uses as receiver.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayoutScope
import cancel.CancelButton
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Visual
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.ext.isPlaylist
import com.google.android.gms.internal.measurement.B1_2
import kotlinx.coroutines.CoroutineScope
import media.MediaItem
import media.Player
import miniplayer.MiniPlayer
import windowsize.LocalWindowSizeClass
import windowsize.isExpanded

/**
 * Every input is a private val, so a changed progressFraction needs a new instance.
 */
class FrontPlaylistMotionContent(
    private val onMinimizeClick: (LayoutCoordinates) -> Unit,
    private val progressFraction: Float,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onCancelClick: () -> Unit,
    private val playerState: AudioPlayerUiState,
    private val preferencesRepository: CommonPreferencesRepository,
    private val onPlaylistItemClick: (MediaItem) -> Unit,
    private val playlistSource: Player
) {
    /**
     * The opt-in is needed because motionEventSpy is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(parameters: MotionLayoutScope) = with(parameters) {
        // onMinimizeClick is called with the bar's coordinates each time its global position
        // changes, not when it is tapped. The click is enabled only at a fraction of exactly 1F,
        // so a partial drag ending at 0.99 leaves the bar inert.
        Box(
            modifier = Modifier
                .layoutId(key = "miniPlayer")
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RectangleShape
                )
                .onGloballyPositioned { onMinimizeClick(it) }
                .clickable(
                    enabled = progressFraction == 1F,
                    onClick = remember(coroutineScope, listState) {
                        // Remembered per coroutineScope and listState, so recomposition reuses one
                        // click action until either input changes.
                        FrontPlaylistLaunchAction(
                            coroutineScope,
                            listState
                        )
                    }
                )
                .motionEventSpy { }
        ) {
            // At fraction 0 the bar keeps its slot and surface background but has no content.
            if (progressFraction > 0F) {
                MiniPlayer(playerState, null)
            }
        }

        // The cancel button does not depend on progressFraction.
        CancelButton(onCancelClick, Modifier.layoutId(key = "cancel"))

        // Read once and shared by the visual branch and MotionLayoutContent.
        val windowSizeClass = LocalWindowSizeClass.current

        Box(
            modifier = Modifier
                .layoutId(key = "visual"),
            content = {
                if (progressFraction > 0F) {
                    // On expanded windows the last modifier grows with progress: a fraction of 0.2
                    // gives 0.2 / 2 + 0.5 = 0.6 of the width, and 1 gives the full width.
                    if (isExpanded(windowSizeClass)) {
                        Visual(
                            playerState,
                            true,
                            Modifier.fillMaxWidth(1F),
                            Modifier.fillMaxWidth(progressFraction / 2 + 0.5F)
                        )
                    } else {
                        // Other window sizes pass only an imageModifier, with no width tied to
                        // progress.
                        Visual(
                            playerState,
                            true,
                            imageModifier = B1_2.t(Modifier)
                        )
                    }
                }
            }
        )

        // At alpha 0 the container is still measured and placed under the "maxiPlayer" id but
        // draws nothing visible.
        BoxWithConstraints(
            modifier = Modifier
                .layoutId(key = "maxiPlayer")
                .alpha(0F),
            content = {
                MotionLayoutContent(
                    progressFraction,
                    windowSizeClass,
                    playerState,
                    preferencesRepository,
                    onPlaylistItemClick
                )
            }
        )

        // The Box is composed at every fraction, so the "divider" id always has a child. Only the
        // 1 dp line inside it is conditional.
        Box(
            modifier = Modifier
                .layoutId(key = "divider"),
            content = {
                // the divider is only shown for playlists once the player is fully expanded
                val showDivider = if (progressFraction == 1F) playlistSource.isPlaylist() else false
                if (showDivider) {
                    Box(
                        Modifier
                            .fillMaxWidth(1F)
                            .height(1.dp)
                            .background(
                                color = MaterialTheme.colorScheme.outlineVariant,
                                shape = RectangleShape
                            )
                    )
                }
            }
        )
    }
}
