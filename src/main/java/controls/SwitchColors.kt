package controls

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's switch colours that MeteoTheme provides, dark or light. */
@Immutable
data class SwitchColors(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,
    val uncheckedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedBorderColor: Color,
)

/** Builds the switch colours from the packed colour values MeteoTheme.java holds. */
object SwitchColorsFactory {
    @JvmStatic
    fun colors(checkedThumb: Long, checkedTrack: Long, uncheckedThumb: Long, uncheckedTrack: Long, uncheckedBorder: Long) = SwitchColors(
        Color(checkedThumb.toULong()), Color(checkedTrack.toULong()), Color(uncheckedThumb.toULong()),
        Color(uncheckedTrack.toULong()), Color(uncheckedBorder.toULong()),
    )
}

val LocalMeteoSwitchColors = staticCompositionLocalOf<SwitchColors> { error("LocalSwitchColors not present") }
