/*
 * Lists the settings categories; declaration order fixes each constant's ordinal value.
 */
package ch.srf.meteo.feature.more

enum class SettingsCategory {
    Configuration,
    About,
    AppInfo,
}
