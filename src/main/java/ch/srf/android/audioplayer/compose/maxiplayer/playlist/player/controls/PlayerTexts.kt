/*
 * Shows the player's title and subtitle, and computes a time relative to now. Title reads the
 * current media item from LocalPlayer as Compose state, so it recomposes when the item changes. It
 * shows the item's title through WithPlaceholder, with the empty titleSlot as placeholder.
 * SubTitle hands the empty subTitleSlot and subTitleContent to WithPlaceholder inside a full-width
 * Box. offsetDateTime stands apart from the composables and uses the system default time zone.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

val titleSlot: @Composable () -> Unit = { }
val subTitleSlot: @Composable () -> Unit = { }

val subTitleContent: @Composable () -> Unit = {
}

@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    // One line with soft wrapping off, so a long title never grows the layout vertically.
    Text(
        modifier = modifier,
        text = text,
        maxLines = 1,
        softWrap = false,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
fun Title(
    playerPadding: Float,
    uiState: AudioPlayerUiState,
    modifier: Modifier = Modifier
) {
    val mediaItem by LocalPlayer.current.getCurrentMediaItemAsState()
    WithPlaceholder(
        modifier = modifier,
        placeholder = titleSlot,
        content = {
            TitleText(
                text = mediaItem?.mediaMetadata?.title?.toString().orEmpty(),
                modifier = Modifier.padding(horizontal = playerPadding.dp),
            )
        },
    )
}

@Composable
fun SubTitle(
    uiState: AudioPlayerUiState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to WithPlaceholder, while the Box always fills the width.
    Box(modifier = Modifier.fillMaxWidth()) {
        WithPlaceholder(
            modifier = modifier,
            placeholder = subTitleSlot,
            subTitleContent,
        )
    }
}

fun offsetDateTime(duration: Long, seekBarProgress: Int, sliderPosition: Long, showElapsedTime: Boolean): LocalDateTime {
    val now = LocalDateTime.now(ZoneId.systemDefault())
    if (showElapsedTime) {
        // Moves now back by the time left: duration 60000 and slider 15000 give 45000 ms earlier.
        val remainingDuration = duration - sliderPosition
        return now.minus(remainingDuration, ChronoUnit.MILLIS)
    } else {
        // Progress is clamped: 100 or more maps to now, and 0 or less maps to six hours back.
        return if (seekBarProgress >= 100) {
            now.plus(0, ChronoUnit.MILLIS)
        } else if (seekBarProgress <= 0) {
            now.minus(6 * 60, ChronoUnit.MINUTES).plus(0, ChronoUnit.MILLIS)
        } else {
            // Multiplying before dividing truncates only once, at the end: progress 33 gives
            // 360*67/100 = 241 minutes back.
            val difference: Long = 6 * 60L *
                    (100 - seekBarProgress) / 100
            now.minus(difference, ChronoUnit.MINUTES).plus(0, ChronoUnit.MILLIS)
        }
    }
}
