package ch.srf.android.teaser.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * There is no default, so a read without a provider throws.
 */
val LocalTeaserColors: ProvidableCompositionLocal<TeaserColors> =
    staticCompositionLocalOf<TeaserColors> { error("LocalTeaserColors not present") }
