/*
 * Builds the TeaserColors that the teaser cards read. Each colour can be overridden by a named
 * argument, and any colour not passed keeps its default. The result is a DefaultTeaserColors, so
 * the derived members follow from these inputs. For example, passing metaDataDark changes both
 * metaData and durationText, and onPlayOverlay becomes durationBackground.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object TeaserColorsDefaults {

    @Composable
    @JvmName("colors")
    fun colors(
        labelPrimary: Color = Color(0xFFC91024),
        labelPrimaryDark: Color = Color(0xFFE31F2B),
        labelSecondary: Color = Color(0xFF6B6960),
        labelSecondaryDark: Color = Color(0xFFB9B7AC),
        kicker: Color = Color(0xFF8D0614),
        kickerDark: Color = Color(0xFFFFFFFF),
        show: Color = Color(0xFFB9B7AC),
        showDark: Color = Color(0xFFEBEBE5),
        metaDataDark: Color = Color(0xFFFFFFFF),
        onPlayOverlay: Color = Color(0xCC000000),
    ): TeaserColors {
        // Returned only through the TeaserColors interface, so callers cannot read the extra label
        // and show colours.
        return DefaultTeaserColors(
            labelPrimary = labelPrimary,
            labelPrimaryDark = labelPrimaryDark,
            labelSecondary = labelSecondary,
            labelSecondaryDark = labelSecondaryDark,
            kicker = kicker,
            kickerDark = kickerDark,
            show = show,
            showDark = showDark,
            metaDataDark = metaDataDark,
            onPlayOverlay = onPlayOverlay,
        )
    }
}
