package meteo.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.ColorPair

/** Two accent colours of the theme. */
@Immutable
data class MeteoAccentColors(val highlightColor: Color, val lightBlue: Color)

/** Two surface colours of the theme. */
@Immutable
data class MeteoSurfaceColors(val gray: Color, val lightBlue: Color)

/** The app's colour set that MeteoTheme provides, dark or light (see [appTextStyles]). */
@Immutable
data class AppTextStyles(
    val gray: Color,
    val black: Color,
    val white: Color,
    val darkBlue: Color,
    val lightBlue: Color,
    val primaryColor: Color,
    val secondaryColor: Color,
    val onPrimary: Color,
    val content: Color,
    val onSecondary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondaryContainer: Color,
    val yellow: Color,
    val onSecondaryContainer: Color,
    val timelineTrack: ColorPair,
    val rainChart: ColorPair,
    val timelineTick: Color,
    val primaryFixed: Color,
    val onPrimaryFixed: Color,
    val primaryFixedDim: Color,
    val textColor: TextColor,
    val background: Color,
    val onSurface: Color,
    val meteoAccentColors: MeteoAccentColors,
    val meteoSurfaceColors: MeteoSurfaceColors,
)

/** The colour set MeteoTheme provides; outside the theme, the light one. */
val LocalAppTextStyles = staticCompositionLocalOf { appTextStyles() }

/** Builds the default color set; arguments not given fall back to the built-in palette. */
fun appTextStyles(
    primary : Color = Color(0xFF4E4D47),
    secondary : Color = Color(0xFF888579),
    onPrimary : Color = Color(0xFF08518B),
    onSecondary : Color = Color(0xFF0B5FA1),
    primaryContainer : Color = Color(0xFF08518B),
    onPrimaryContainer : Color = Color(0xFFF5F5F2),
    background : Color = Color(0xFFEBEBE5),
    onSurface :Color = Color(0xFF6B6960),
    secondaryContainer : Color = Color(0xFF22211D),
    onSecondaryContainer : Color = Color(0xFFDADAD2),
    primaryFixed : Color = Color(0xFF004072),
    onPrimaryFixed : Color = Color(0xFFD71828),
    primaryFixedDim : Color = Color(0xFFF5F5F2),
    textColor: TextColor = TextColor(
        Color(0xFF4E4D47).value.toLong(),
        Color(0xFF888579).value.toLong(),
        Color(0xFF092B49).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
    ),
    meteoAccentColors: MeteoAccentColors = MeteoAccentColors(
        highlightColor = Color(0xFF1E8CE3),
        lightBlue = Color(0xFF66BBFF),
    ),
    meteoSurfaceColors: MeteoSurfaceColors = MeteoSurfaceColors(
        gray = Color(0xFF1E8CE3),
        lightBlue = Color(0xFF66BBFF),
    ),
    content: Color = Color(0xFF0B5FA1)
)
= AppTextStyles(
    Color(0xFF4E4D47),
    Color(0xFF22211D),
    Color(0xFFFFFFFF),
    Color(0xFF013259),
    Color(0xFF66BBFF),
    primary,
    secondary,
    onPrimary,
    content,
    onSecondary,
    primaryContainer,
    onPrimaryContainer,
    secondaryContainer,
    Color(0xFFFFD651),
    onSecondaryContainer,
    ColorPair(
        Color(0xFFE6EC66),
        Color(0xFF87C273),
    ),
    ColorPair(
        Color(0xFF95A7B6),
        Color(0xFFCDE8FD),
    ),
    Color(0xFF1E8CE3),
    primaryFixed,
    onPrimaryFixed,
    primaryFixedDim,
    textColor,
    background,
    onSurface,
    meteoAccentColors,
    meteoSurfaceColors,
)
