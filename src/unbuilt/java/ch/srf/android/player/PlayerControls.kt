/*
 * Lays out the player controls: a playback settings sheet, then a control bar with a seek bar and
 * a settings button; the sheet, seek bar and button pass user actions to PlayerState by method
 * reference, and the sheet and button share one visibility setter.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

@Composable
fun PlayerControls(state: PlayerState, modifier: Modifier = Modifier) {
    // Collecting the flow as Compose state recomposes on each visibility change and restarts the
    // effect below with the new value.
    val showPlaybackSettings by state.showPlaybackSettings.collectAsState()
    PlayerControlsLayout(modifier = modifier) {
        PlaybackSettingsSheet(onVisibleChange = state::setPlaybackSettingsVisible)
        PlayerControlsBar {
            PlayerSeekBar(onPositionChangeFinished = state::seekTo)
            PlaybackSettingsButton(onVisibleChange = state::setPlaybackSettingsVisible)
        }
    }
    // pushes the current playback settings visibility to the player state
    LaunchedEffect(showPlaybackSettings) {
        state.setPlaybackSettingsVisible(showPlaybackSettings)
    }
}
