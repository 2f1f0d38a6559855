package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The audio players' colours (AudioPlayerColorsDefaults.colors builds
 * it, LiveLabel reads it through [LocalAudioPlayerColors]).
 */
@Immutable
data class AudioPlayerColors(
    val background: Color,
    val neutral: Color,
    val strong: Color,
    val text: Color,
    val strongText: Color,
    val error: Color,
    val controlWidgetBackground: Color,
    val controlWidgetMarquee: Color,
    val progressThumb: Color,
    val progressMarking: Color,
)

/** The colours the audio player's parts read; a caller provides them around the player. */
val LocalAudioPlayerColors = staticCompositionLocalOf<AudioPlayerColors> {
    error("No AudioPlayerColors provided")
}
