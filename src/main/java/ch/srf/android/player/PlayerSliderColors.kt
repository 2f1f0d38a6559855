/*
 * Colors for the player slider; as an @Immutable data class, instances with equal fields compare
 * equal, so Compose can skip unchanged readers.
 */
package ch.srf.android.player

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class PlayerSliderColors(
    val activeTrack: Color,
    val emptyTrack: Color,
    val bufferedTrack: Color,
    val thumb: Color,
    val currentTimeColors: VideoSliderCurrentTimeColors,
    val liveIndicatorText: Color,
    val liveLabelBackground: Color,
    val liveLabelBackgroundInactive: Color,
)
