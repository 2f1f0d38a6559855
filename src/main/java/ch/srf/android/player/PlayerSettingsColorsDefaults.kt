/*
 * Builds the settings colors: each of the six track and group header colors has a default that any
 * caller can override by name, and the values are wrapped in DefaultPlayerSettingsColors.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PlayerSettingsColorsDefaults {
    @Composable
    fun colors(
        trackTextColor: Color = Color(0xFF6B6960),
        trackTextColorActive: Color = Color(0xFFF1434A),
        trackTitleTextColorActive: Color = Color(0x8AFFFFFF),
        trackGroupHeaderTextColor: Color = Color(0xFFF1434A),
        trackBackgroundColorActive: Color = Color(0x8A22211D),
        trackGroupHeaderBackgroundColor: Color = Color(0xFFB9B7AC),
    ): PlayerSettingsColors {
        return DefaultPlayerSettingsColors(
            trackTextColor = trackTextColor,
            trackTextColorActive = trackTextColorActive,
            trackTitleTextColorActive = trackTitleTextColorActive,
            trackGroupHeaderTextColor = trackGroupHeaderTextColor,
            trackBackgroundColorActive = trackBackgroundColorActive,
            trackGroupHeaderBackgroundColor = trackGroupHeaderBackgroundColor
        )
    }
}
