// Stand-in for the Pillarbox player SDK (not served): keeps the screen on while the player plays.
package ch.alririo.pillarbox.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.media3.common.Player
import ch.alririo.pillarbox.ui.extension.isPlayingAsState

@Composable
fun Player.keepScreenOn() {
    val isPlaying by isPlayingAsState()
    LocalView.current.keepScreenOn = isPlaying
}
