package ch.srf.android.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The player's bottom controls (as PlayerWithChaptersAndCastSupport uses them): the
 * title when [properties] show it, the seek bar with the settings button when [showSettings] (a tap
 * opens the playback settings sheet, whose speed it applies to the player; [onSettingsClicked] is
 * told), and the chapter strip under them. [fullscreenState] is the player's; there is no
 * fullscreen button to show for it.
 */
@Composable
fun BottomControls(
    modifier: Modifier = Modifier,
    onSettingsClicked: (() -> Unit)? = null,
    properties: BottomControlsTitleProperties = BottomControlsTitleProperties(),
    fullscreenState: FullscreenState = FullscreenState.None,
    chapterSettings: ChapterSettings,
    showSettings: Boolean = true,
    state: PlayerState = LocalPlayerState.current,
) {
    var settingsVisible by rememberSaveable { mutableStateOf(false) }
    Column(modifier.fillMaxWidth()) {
        if (properties.showTitle) {
            state.currentMediaItem?.mediaMetadata?.title?.let {
                Text(
                    it.toString(),
                    Modifier.padding(horizontal = 16.dp),
                    color = LocalPlayerColors.current.controls,
                    maxLines = properties.maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            PlayerSlider(Modifier.weight(1f), state) { state.setPosition(it) }
            if (showSettings) {
                PlayerSettingsButton({ onSettingsClicked?.invoke(); settingsVisible = true })
            }
        }
        Chapters(Modifier.padding(8.dp), chapterSettings, state)
    }
    if (settingsVisible) {
        PlaybackSettingsModalSheet(state, state::setSpeed, { settingsVisible = false })
    }
}
