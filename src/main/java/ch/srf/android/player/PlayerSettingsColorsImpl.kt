/*
 * Declares the colours of the playback settings sheet, and a data class that holds one value for
 * each.
 */
package ch.srf.android.player

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the playback settings sheet (speed and subtitle tracks), provided through
 * [LocalPlayerSettingsColors].
 */
@Stable
interface PlayerSettingsColors {
    /**
     * Text of an unselected subtitle track.
     */
    val trackTextColor: Color
    /**
     * Text of a selected subtitle track, and of the speed readout next to the slider.
     */
    val trackTextColorActive: Color
    val trackTitleTextColorActive: Color
    /**
     * Title text in a group header.
     */
    val trackGroupHeaderTextColor: Color
    /**
     * Background behind the selected subtitle track.
     */
    val trackBackgroundColorActive: Color
    /**
     * Background of the speed and subtitle group headers.
     */
    val trackGroupHeaderBackgroundColor: Color
}

/**
 * As a data class, two instances with the same colours are equal.
 */
@Immutable
internal data class DefaultPlayerSettingsColors(
    override val trackTextColor: Color,
    override val trackTextColorActive: Color,
    override val trackTitleTextColorActive: Color,
    override val trackGroupHeaderTextColor: Color,
    override val trackBackgroundColorActive: Color,
    override val trackGroupHeaderBackgroundColor: Color,
) : PlayerSettingsColors
