package ch.srf.android.teaser.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * There is no default, so a read without a provider throws.
 */
val LocalTeaserColors: ProvidableCompositionLocal<TeaserColors> =
    staticCompositionLocalOf<TeaserColors> { error("LocalTeaserColors not present") }

/** The colours the teaser cards read. */
@Stable
interface TeaserColors {
    val kicker: Color
    val metaData: Color
    val durationBackground: Color
    val durationText: Color
    val surfaceEmphasized: Color
    val onSurfaceEmphasized: Color
}

/**
 * The set TeaserColorsDefaults.colors builds. metaData has only the dark value; the duration
 * label sits on the image like the play overlay; a breaking card takes the primary label colour
 * with the dark kicker colour on it.
 */
@Immutable
internal class DefaultTeaserColors(
    val labelPrimary: Color,
    val labelPrimaryDark: Color,
    val labelSecondary: Color,
    val labelSecondaryDark: Color,
    override val kicker: Color,
    val kickerDark: Color,
    val show: Color,
    val showDark: Color,
    val metaDataDark: Color,
    val onPlayOverlay: Color,
) : TeaserColors {
    override val metaData: Color get() = metaDataDark
    override val durationBackground: Color get() = onPlayOverlay
    override val durationText: Color get() = metaDataDark
    override val surfaceEmphasized: Color get() = labelPrimary
    override val onSurfaceEmphasized: Color get() = kickerDark
}
