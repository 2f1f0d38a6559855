/*
 * Shows a bottom sheet where the playback speed is picked on a slider and, when the media has any,
 * a subtitle track from a list. The speed is read from the state's flow, and every slider move
 * goes out through onSpeedChange already snapped to a quarter; a subtitle choice goes straight to
 * the state's setSubtitle. Both groups share SettingsHeader, and all colours come from the
 * settings colours passed in or provided by the composition.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlin.math.roundToInt

/**
 * The playback settings sheet: the playback speed on a slider in quarter steps, and the media's
 * subtitle tracks to choose from.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaybackSettingsModalSheet(
    state: PlayerState,
    onSpeedChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    colors: PlayerSettingsColors = LocalPlayerSettingsColors.current,
) {
    // Collected as Compose state so the slider and its label recompose whenever the player's speed
    // changes, including changes made elsewhere.
    val speed by state.playbackSpeed.collectAsState()
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Read once and reused both as the header title and as the slider's accessibility
            // description.
            val speedLabel = stringResource(R.string.playback_settings_speed)
            SettingsHeader(speedLabel, colors) { ComposableSingletonsPlaybackSettingsModalSheetKt.playbackSpeedIcon() }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a range of 0.5 to 2 and five steps between the ends, the slider has seven
                // stops 0.25 apart (0.5, 0.75 up to 2); roundToQuarter removes float drift, so
                // 1.2499999 leaves as 1.25.
                Slider(
                    value = speed,
                    onValueChange = { onSpeedChange(roundToQuarter(it)) },
                    modifier = Modifier.weight(1f).semantics { contentDescription = speedLabel },
                    valueRange = 0.5f..2f,
                    steps = 5,
                )
                // Float formatting gives "1.0x" for normal speed and "1.25x" for a quarter step.
                Text("${speed}x", Modifier.padding(start = 8.dp), color = colors.trackTextColorActive)
            }
            // The whole subtitle group, header included, is left out when the media has no text
            // tracks.
            if (state.subtitles.isNotEmpty()) {
                SettingsHeader(stringResource(R.string.playback_settings_subtitle), colors) {
                    ComposableSingletonsPlaybackSettingsModalSheetKt.subtitlesIcon()
                }
                state.subtitles.forEach { track -> SubtitleOption(track, colors) { state.setSubtitle(track) } }
            }
        }
    }
}

/**
 * A full-width header row on the group background, with the icon before the title.
 */
@Composable
private fun SettingsHeader(title: String, colors: PlayerSettingsColors, icon: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(colors.trackGroupHeaderBackgroundColor).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        icon()
        Text(title, color = colors.trackGroupHeaderTextColor)
    }
}

@Composable
private fun SubtitleOption(track: TextTrack, colors: PlayerSettingsColors, onClick: () -> Unit) {
    val selected = track.isSelected
    // The label falls back from the format's label to its language, then to its id, and is empty
    // when all three are null.
    Text(
        track.format.label ?: track.format.language ?: track.format.id.orEmpty(),
        Modifier.fillMaxWidth()
            .then(if (selected) Modifier.background(colors.trackBackgroundColorActive) else Modifier)
            .clickable(onClick = onClick)
            .padding(8.dp),
        color = if (selected) colors.trackTextColorActive else colors.trackTextColor,
    )
}

/** The speed the slider gives, to the nearest quarter (1.37 → 1.25). */
internal fun roundToQuarter(value: Float): Float = (value * 4).roundToInt() / 4f
