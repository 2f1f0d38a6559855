/*
 * Turns packed Long colour values into Compose Colors through one private helper. From them it
 * builds Material colour schemes, the colour sets of the gallery, no-internet banner and player
 * libraries, and the app's AppTextStyles. ThemeContent applies a scheme to content, and the Kotlin
 * MeteoTheme calls back into the Java theme.
 */
@file:JvmName("MeteoThemeColors")

package meteo.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import ch.srf.android.player.PlayerSettingsColors
import ch.srf.android.player.PlayerSettingsColorsDefaults
import ch.srf.android.ui.gallery.GalleryColors
import ch.srf.android.ui.nointernet.NoInternetBannerColors

// The Kotlin calls MeteoTheme.java makes: functions taking Color have mangled JVM names, so these
// take the packed colour values (ColorKt.Color(...)) Java holds.

private fun color(value: Long) = Color(value.toULong())

/**
 * Unpacks the Long and returns the Color's toString result.
 */
fun colorText(value: Long): String = color(value).toString()

/**
 * Only these seven roles are set; every other role of the scheme keeps darkColorScheme's default.
 */
fun darkScheme(
    primary: Long, onPrimary: Long, secondary: Long, onSecondary: Long, surface: Long, onSurface: Long, outlineVariant: Long,
): ColorScheme = darkColorScheme(
    primary = color(primary), onPrimary = color(onPrimary), secondary = color(secondary), onSecondary = color(onSecondary),
    surface = color(surface), onSurface = color(onSurface), outlineVariant = color(outlineVariant),
)

/**
 * Same as darkScheme, but the roles that are not passed keep lightColorScheme's defaults.
 */
fun lightScheme(
    primary: Long, onPrimary: Long, secondary: Long, onSecondary: Long, surface: Long, onSurface: Long, outlineVariant: Long,
): ColorScheme = lightColorScheme(
    primary = color(primary), onPrimary = color(onPrimary), secondary = color(secondary), onSecondary = color(onSecondary),
    surface = color(surface), onSurface = color(onSurface), outlineVariant = color(outlineVariant),
)

fun galleryColors(background: Long, onBackground: Long, buttonContainer: Long) =
    GalleryColors(color(background), color(onBackground), color(buttonContainer))

fun noInternetBannerColors(background: Long, content: Long, secondary: Long) =
    NoInternetBannerColors(color(background), color(content), color(secondary))

@Composable
fun playerSettingsColors(
    trackTextColor: Long, trackTextColorActive: Long, trackTitleTextColorActive: Long,
    trackGroupHeaderTextColor: Long, trackBackgroundColorActive: Long, trackGroupHeaderBackgroundColor: Long,
): PlayerSettingsColors = PlayerSettingsColorsDefaults.colors(
    color(trackTextColor), color(trackTextColorActive), color(trackTitleTextColorActive),
    color(trackGroupHeaderTextColor), color(trackBackgroundColorActive), color(trackGroupHeaderBackgroundColor),
)

/** The theme's content: the colour scheme around what MeteoTheme wraps. */
@Composable
fun ThemeContent(colorScheme: ColorScheme, content: @Composable () -> Unit) {
    // Only the colour scheme is set; typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/** MeteoTheme for Kotlin callers: the one in MeteoTheme.java, with its defaults. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MeteoTheme(content: @Composable () -> Unit) {
    // Calls the Java composable directly, handing it currentComposer. The unchecked cast presents
    // the Kotlin content lambda as the Function2 type that the Java method takes.
    MeteoTheme.MeteoTheme(false, true, true, content as Function2<Composer, Int, Unit>, currentComposer, 0, 7)
}

/**
 * Unpacks the Long values and forwards all seventeen arguments by position in appTextStyles' own
 * order. The colours appTextStyles fixes itself, such as gray, black, yellow and the chart pairs,
 * are therefore the same as in the light set.
 */
fun darkAppTextStyles(
    primary: Long, secondary: Long, onPrimary: Long, onSecondary: Long, primaryContainer: Long, onPrimaryContainer: Long,
    background: Long, onSurface: Long, secondaryContainer: Long, onSecondaryContainer: Long, primaryFixed: Long,
    onPrimaryFixed: Long, primaryFixedDim: Long, textColor: TextColor, meteoAccentColors: MeteoAccentColors,
    meteoSurfaceColors: MeteoSurfaceColors, content: Long,
): AppTextStyles = appTextStyles(
    color(primary), color(secondary), color(onPrimary), color(onSecondary), color(primaryContainer), color(onPrimaryContainer),
    color(background), color(onSurface), color(secondaryContainer), color(onSecondaryContainer), color(primaryFixed),
    color(onPrimaryFixed), color(primaryFixedDim), textColor, meteoAccentColors, meteoSurfaceColors, color(content),
)

/**
 * The light set is appTextStyles with every default left in place.
 */
fun lightAppTextStyles(): AppTextStyles = appTextStyles()

/**
 * Builds the accent group that darkAppTextStyles takes, from two packed Longs.
 */
fun meteoAccentColors(highlightColor: Long, lightBlue: Long) = MeteoAccentColors(color(highlightColor), color(lightBlue))

fun meteoSurfaceColors(gray: Long, lightBlue: Long) = MeteoSurfaceColors(color(gray), color(lightBlue))
