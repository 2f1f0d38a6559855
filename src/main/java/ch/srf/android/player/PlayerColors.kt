/*
 * Defines the colour set the player's controls read, and a default implementation that maps eleven
 * fixed colours onto it. The enabled flag picks between paired colours for action icons and for
 * the slider's active track and thumb. Every other colour is the same in both states.
 */
package ch.srf.android.player

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the video player's controls, provided through [LocalPlayerColors].
 */
@Stable
interface PlayerColors {
    /** Tint of an action icon, dimmed when not [enabled]. */
    fun action(enabled: Boolean): Color

    val controls: Color
    val controlsBackdrop: Color

    /** Background of the error screen. */
    val errorBackground: Color

    fun slider(enabled: Boolean): PlayerSliderColors
}

/**
 * Marked immutable, so Compose can skip recomposing readers when the same instance is passed
 * again.
 */
@Immutable
internal class DefaultVideoPlayerColors(
    private val primary: Color,
    private val inactiveControls: Color,
    private val surface: Color,
    private val emptyTrack: Color,
    private val bufferedTrack: Color,
    private val background: Color,
    private val contentColor: Color,
    private val accent: Color,
    private val activeTrack: Color,
    private val inactiveTrack: Color,
    private val handleOffColor: Color,
) : PlayerColors {
    override fun action(enabled: Boolean): Color = if (enabled) primary else inactiveControls

    override val controls: Color get() = primary

    override val controlsBackdrop: Color get() = background

    /**
     * The error background is the same contentColor that the slider uses for its current-time
     * text.
     */
    override val errorBackground: Color get() = contentColor

    /**
     * Builds a new PlayerSliderColors on each call. Only the active track and the thumb depend on
     * enabled, while the live label gets both its active and inactive background.
     */
    override fun slider(enabled: Boolean) = PlayerSliderColors(
        activeTrack = if (enabled) activeTrack else inactiveTrack,
        emptyTrack = emptyTrack,
        bufferedTrack = bufferedTrack,
        thumb = if (enabled) accent else handleOffColor,
        currentTimeColors = VideoSliderCurrentTimeColors(background = surface, text = contentColor),
        liveIndicatorText = primary,
        liveLabelBackground = activeTrack,
        liveLabelBackgroundInactive = inactiveTrack,
    )
}
