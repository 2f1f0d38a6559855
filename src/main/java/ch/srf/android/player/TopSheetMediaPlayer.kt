/*
 * Shows the current media item either as a fullscreen VideoModal or as a compact player with
 * chapters and cast support, choosing by the shared fullscreen state. Rotating to landscape turns
 * fullscreen on, and dismissing the modal turns it off. Stop and start lifecycle events pause and
 * later resume playback, but only while fullscreen is off.
 */
package ch.srf.android.player

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.ifThen

@Composable
internal fun TopSheetMediaPlayer(
    modifier: Modifier = Modifier,
    playerState: PillarboxPlayerState,
    inFullscreen: Boolean = false,
    trackingService: TrackingService,
    cmsHost: String,
    onCloseClick: () -> Unit,
) {
    val fullscreenState = rememberDynamicFullscreenState()
    // Whether playback was running when the screen was stopped, so it can resume on start
    val wasPlaying = rememberSaveable { mutableStateOf(false) }
    val isInPipMode = rememberIsInPipMode()
    val orientation = LocalConfiguration.current
    // Reruns on each orientation change. It only runs while fullscreen is off and outside
    // picture-in-picture, so it can only switch fullscreen on: portrait to landscape sets it true,
    // while landscape to portrait leaves it unchanged.
    LaunchedEffect(orientation.orientation) {
        if (!fullscreenState.isActive() && !isInPipMode) {
            fullscreenState.setIsActive(orientation.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        if (!fullscreenState.isActive() && wasPlaying.value) {
            playerState.play()
        }
    }
    // Records whether playback was running before pausing, so that a later start resumes only what
    // was actually playing.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        wasPlaying.value = playerState.isPlaying
        if (!fullscreenState.isActive()) {
            playerState.pause()
        }
    }
    // Nothing is drawn until the player has a media item.
    if (playerState.currentMediaItem != null) {
        if (fullscreenState.isActive()) {
            VideoModal(
                playerState = playerState,
                onDismiss = { fullscreenState.setIsActive(false) },
                trackingService = trackingService,
                cmsHost = cmsHost
            )
        } else {
            StopInBackground(playerState)
            PlayerWithChaptersAndCastSupport(
                modifier.ifThen(fullscreenState.isActive(), Modifier.fillMaxSize()),
                playerState,
                fullscreenState,
                ControlsMode.Compact,
                inFullscreen,
                onCloseClicked = onCloseClick,
                trackingService = trackingService,
                cmsHost = cmsHost
            )
        }
    }
}
