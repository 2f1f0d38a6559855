package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The text colours of the app's colour set. */
@Immutable
data class TextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val accent: Color,
    val unit: Color,
    val legend: Color,
)

/** The app's colours the screens read (LocalAppColors.current…); MeteoTheme provides the dark or light set. */
@Immutable
data class AppColors(
    val text: TextColors,
    val background: Color,
    val surface: Color,
    val sectionTitle: Color,
    val subtitle: Color,
    val iconTrack: Color,
    val iconProgress: Color,
    val buttonBackground: Color,
    val favoriteSettingsBackground: Color,
    val favoriteDeleteBackground: Color,
    val selectedColor: Color,
    val unselectedColor: Color,
    val rainBar: Color,
) {
    val textPrimary: Color get() = text.primary
}

/** The light set, from the theme's palette (MeteoTheme). */
val lightAppColors = AppColors(
    text = TextColors(
        primary = Color(0xFF092B49),
        secondary = Color(0xFF4E4D47),
        tertiary = Color(0xFF888579),
        accent = Color(0xFF1A7AC5),
        unit = Color(0xFF888579),
        legend = Color(0xFF4E4D47),
    ),
    background = Color(0xFFFEFEFD),
    surface = Color(0xFFFEFEFD),
    sectionTitle = Color(0xFF092B49),
    subtitle = Color(0xFF4E4D47),
    iconTrack = Color(0xFFDADAD2),
    iconProgress = Color(0xFF1A7AC5),
    buttonBackground = Color(0xFFEBEBE5),
    favoriteSettingsBackground = Color(0xFF1A7AC5),
    favoriteDeleteBackground = Color(0xFFD71828),
    selectedColor = Color(0xFF092B49),
    unselectedColor = Color(0xFF888579),
    rainBar = Color(0xFF1E8CE3),
)

/** The dark set, from the theme's palette (MeteoTheme). */
val darkAppColors = AppColors(
    text = TextColors(
        primary = Color(0xFFFEFEFD),
        secondary = Color(0xFF91CEFF),
        tertiary = Color(0xFF42A3F1),
        accent = Color(0xFF66BBFF),
        unit = Color(0xFF91CEFF),
        legend = Color(0xFF91CEFF),
    ),
    background = Color(0xFF092B49),
    surface = Color(0xFF013259),
    sectionTitle = Color(0xFFFEFEFD),
    subtitle = Color(0xFF91CEFF),
    iconTrack = Color(0xFF0B5FA1),
    iconProgress = Color(0xFF66BBFF),
    buttonBackground = Color(0xFF08518B),
    favoriteSettingsBackground = Color(0xFF0B5FA1),
    favoriteDeleteBackground = Color(0xFFF1434A),
    selectedColor = Color(0xFFFEFEFD),
    unselectedColor = Color(0xFF91CEFF),
    rainBar = Color(0xFF66BBFF),
)

/** The app's colour set that MeteoTheme provides; outside the theme, the light one. */
val LocalAppColors = staticCompositionLocalOf { lightAppColors }

/** Whether the weather animations play; nothing provides it, so they play. */
val LocalWeatherAnimationsEnabled = staticCompositionLocalOf { true }

/** Whether motion is reduced; nothing provides it, so it is not. */
val LocalReduceMotion = staticCompositionLocalOf { false }
