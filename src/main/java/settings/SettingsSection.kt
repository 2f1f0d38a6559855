package settings

import ch.srf.meteo.feature.more.SettingsCategory
import ch.srf.meteo.feature.more.SettingsEntry
import uimode.UiModeConfig

/**
 * Set up by FeatureFactory and read by MoreViewModel: the app info entry,
 * the About entries and the Configuration entries of the More screen. The dark mode entry is
 * offered only where the app can set its own night mode (UiModeConfig).
 */
class SettingsSection {
    lateinit var uiModeConfig: UiModeConfig
    lateinit var entry: SettingsEntry
    var list: List<SettingsEntry> = emptyList()

    val appInfoEntry: SettingsEntry get() = entry
    val aboutEntries: List<SettingsEntry> get() = list

    fun configurationEntries(): List<SettingsEntry> =
        SettingsEntry.entries.filter {
            it.category == SettingsCategory.Configuration && (it != SettingsEntry.DarkMode || uiModeConfig.canSetApplicationNightMode)
        }
}
