/*
 * Builds the player's transport row from the player and tracking service supplied by composition
 * locals: previous, seek back, play or pause, seek forward and next. Each button wrapper hands a
 * string and a drawable resource to the shared icon composables and forwards its click handler.
 * Skip clicks move the player first and then launch a tracking call, so the click handler itself
 * never suspends.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.srf.android.player.R
import ch.alririo.pillarbox.ui.extension.isPlayingAsState
import ch.srf.android.player.ext.isPlaylist
import ch.srf.android.tracking.service.LocalTrackingService
import androidx.media3.common.Player
import app.miniplayer.ControlIcon
import app.miniplayer.ControlIconNoPadding
import kotlinx.coroutines.launch
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer
import playertracking.trackSkipNext
import playertracking.trackSkipPrevious

@Composable
public fun Controls(size: Dp, modifier: Modifier) {
    val player = LocalPlayer.current
    val trackingService = LocalTrackingService.current
    // The scope survives recomposition and is cancelled when Controls leaves the composition,
    // which also cancels any tracking call still running.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keeps its slot in the row even when the skip button is hidden
        Box {
            // The skip buttons are shown only while isPlaylist returns true, and this is checked
            // again on each recomposition.
            if (player.isPlaylist()) {
                Previous(onClick = {
                    player.seekToPrevious()
                    scope.launch { trackingService.trackSkipPrevious() }
                })
            }
        }
        SeekBack(onClick = { player.seekBack() })
        // Reading the state's value during composition subscribes this row to it, so a change in
        // playback recomposes the row and swaps Pause and Play.
        if (player.isPlayingAsState().value) {
            // Only Pause and Play receive a size; the other buttons get no size modifier.
            Pause(size = size, onClick = { player.pause() })
        } else {
            Play(size = size, onClick = { player.play() })
        }
        SeekForward(onClick = { player.seekForward() })
        Box {
            if (player.isPlaylist()) {
                Next(onClick = {
                    player.seekToNext()
                    scope.launch { trackingService.trackSkipNext() }
                })
            }
        }
    }
}

@Composable
public fun Pause(size: Dp, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The size is chained after the caller's modifier, so it is applied on top of whatever the
    // caller passed.
    ControlIcon(R.string.cd_pause, R.drawable.button_pause_big, modifier.size(size), onClick = onClick)
}

@Composable
public fun Play(size: Dp, modifier: Modifier = Modifier, onClick: () -> Unit) {
    ControlIcon(R.string.cd_play, R.drawable.button_play_big, modifier.size(size), onClick = onClick)
}

@Composable
public fun Next(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ControlIconNoPadding(R.string.cd_skip_forward, R.drawable.icon_skip_forward, modifier, onClick = onClick)
}

@Composable
public fun Previous(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ControlIconNoPadding(R.string.cd_skip_back, R.drawable.icon_skip_back, modifier, onClick = onClick)
}

@Composable
public fun SeekBack(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The distance jumped is set by the player's seek-back increment, not by the icon or label
    // resources.
    ControlIconNoPadding(R.string.cd_back_10s, R.drawable.icon_back_10s, modifier, onClick = onClick)
}

@Composable
public fun SeekForward(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ControlIconNoPadding(R.string.cd_forward_30s, R.drawable.icon_forward_30s, modifier, onClick = onClick)
}
