package ch.srf.meteo.feature.more.push

/**
 * Private, so only this file can use these categories.
 */
private enum class PushSettingCategory { Daily, Stories }
