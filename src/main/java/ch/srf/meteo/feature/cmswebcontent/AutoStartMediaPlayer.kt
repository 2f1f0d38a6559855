package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import ch.srf.android.player.PlayerState

// Starts playback once if auto start is still requested, then clears the request.
@Composable
private fun autoStartMediaPlayer(
    playerState: PlayerState,
    autoStart: MutableState<Boolean>
) {
    // Keyed on playerState, so a new player state reruns the effect. It only plays while the flag
    // is still true.
    LaunchedEffect(playerState) {
        when (autoStart.value) {
            true -> {
                playerState.play()
                autoStart.value = false
            }

            false -> {}
        }
    }
}
