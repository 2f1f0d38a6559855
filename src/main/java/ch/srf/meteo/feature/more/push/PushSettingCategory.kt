package ch.srf.meteo.feature.more.push

/**
 * The categories of the daily and stories push settings.
 */
internal enum class PushSettingCategory { Daily, Stories }
