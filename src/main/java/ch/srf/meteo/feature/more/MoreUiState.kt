/*
 * Immutable snapshot of the More screen: online status, app-info, about and configuration entries,
 * and developer settings, where null means not yet loaded.
 */
package ch.srf.meteo.feature.more

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import kotlin.time.Duration

data class MoreUiState(
    // Connectivity
    val isOnline: Boolean,

    // App Information
    val appInfoEntry: SettingsEntry,

    // About
    val aboutEntries: List<SettingsEntry>,

    // Configuration
    val configurationEntries: List<SettingsEntry>,

    // DEV Group
    val autoReloadTimeout: Duration?,
    val srfEnv: CommonPreferences.SrfEnvironment?,
    val isChangingEnv: Boolean,
)
