/*
 * Holds the background and text colours for the slider's current-time label.
 */
package ch.srf.android.player

import androidx.compose.ui.graphics.Color

data class VideoSliderCurrentTimeColors(
    val background: Color,
    val text: Color,
)
