// Stand-in for the Pillarbox player SDK (not served): Media3's SubtitleView fed with the Player's
// cues.
package ch.alririo.pillarbox.ui.exoplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.SubtitleView

@Composable
fun ExoPlayerSubtitleView(player: Player, modifier: Modifier = Modifier) {
    var cueGroup by remember(player) { mutableStateOf(player.currentCues) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onCues(cues: CueGroup) {
                cueGroup = cues
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    AndroidView(
        modifier = modifier,
        factory = { SubtitleView(it) },
        update = { it.setCues(cueGroup.cues) },
    )
}
