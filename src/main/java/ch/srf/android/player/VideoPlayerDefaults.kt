/*
 * Builds the default PlayerColors for the video player through a composable factory. Any colour
 * not passed in falls back to a default, and some defaults come from primary or surface at a fixed
 * alpha.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object VideoPlayerDefaults {
    /**
     * With the default white surface, the track colours are white at 48% (buffered) and 24%
     * (empty) opacity.
     */
    private const val BufferedTrackAlpha = 0.48f
    private const val EmptyTrackAlpha = 0.24f
    private const val BackgroundAlpha = 0.32f
    private const val InactiveControlsAlpha = 0.4f

    /**
     * Creates a [PlayerColors].
     *
     * Colors that are not given are derived from [primary] and [surface] using different alpha levels.
     */
    @Composable
    fun colors(
        primary: Color = Color.White,
        inactiveControls: Color = primary.copy(alpha = InactiveControlsAlpha),
        surface: Color = Color.White,
        emptyTrack: Color = surface.copy(alpha = EmptyTrackAlpha),
        bufferedTrack: Color = surface.copy(alpha = BufferedTrackAlpha),
        background: Color = Color.Black.copy(alpha = BackgroundAlpha),
        accent: Color = Color(0xff22211d),
        contentColor: Color = Color.Black,
        activeTrack: Color = Color(0xfff1434a),
        inactiveTrack: Color = Color(0xffb9b7ac),
    ): PlayerColors {
        // The accent slot receives primary, while the accent parameter is passed on as
        // handleOffColor.
        return DefaultVideoPlayerColors(
            primary = primary,
            inactiveControls = inactiveControls,
            surface = surface,
            emptyTrack = emptyTrack,
            bufferedTrack = bufferedTrack,
            background = background,
            contentColor = contentColor,
            accent = primary,
            activeTrack = activeTrack,
            inactiveTrack = inactiveTrack,
            handleOffColor = accent,
        )
    }
}
