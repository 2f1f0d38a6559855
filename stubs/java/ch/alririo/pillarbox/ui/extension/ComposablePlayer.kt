// Stand-in for the Pillarbox player SDK (not served): Player state as Compose State.
package ch.alririo.pillarbox.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ch.alririo.pillarbox.player.DefaultUpdateInterval
import ch.alririo.pillarbox.player.currentPositionAsFlow
import ch.alririo.pillarbox.player.getCurrentMediaItems
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import ch.alririo.pillarbox.player.isPlayingAsFlow
import ch.alririo.pillarbox.player.mediaItemCountAsFlow
import ch.alririo.pillarbox.player.playbackSpeedAsFlow
import ch.alririo.pillarbox.player.playerErrorAsFlow
import kotlin.time.Duration

@Composable
fun Player.currentPositionAsState(updateInterval: Duration = DefaultUpdateInterval): State<Long> {
    val flow = remember(this, updateInterval) { currentPositionAsFlow(updateInterval) }
    return flow.collectAsState(initial = currentPosition)
}

@Composable
fun Player.playerErrorAsState(): State<PlaybackException?> {
    val flow = remember(this) { playerErrorAsFlow() }
    return flow.collectAsState(initial = playerError)
}

@Composable
fun Player.mediaItemCountAsState(): State<Int> {
    val flow = remember(this) { mediaItemCountAsFlow() }
    return flow.collectAsState(initial = mediaItemCount)
}

@Composable
fun Player.playbackSpeedAsState(): State<Float> {
    val flow = remember(this) { playbackSpeedAsFlow() }
    return flow.collectAsState(initial = playbackParameters.speed)
}

@Composable
fun Player.isPlayingAsState(): State<Boolean> {
    val flow = remember(this) { isPlayingAsFlow() }
    return flow.collectAsState(initial = isPlaying)
}

@Composable
fun Player.getCurrentMediaItemsAsState(): State<List<MediaItem>> {
    val flow = remember(this) { getCurrentMediaItemsAsFlow() }
    return flow.collectAsState(initial = getCurrentMediaItems())
}
