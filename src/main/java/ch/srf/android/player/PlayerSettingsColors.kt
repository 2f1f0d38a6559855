/*
 * Composition local for settings colors; reading it without a provider throws an
 * IllegalStateException.
 */
package ch.srf.android.player

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPlayerSettingsColors: ProvidableCompositionLocal<PlayerSettingsColors> =
    staticCompositionLocalOf { error("LocalPlayerSettingsColors not present") }
