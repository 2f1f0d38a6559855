/*
 * Immutable state for the push settings screen: connectivity, location push availability and
 * switch, the current location, and saved locations.
 */
package ch.srf.meteo.feature.more.push

data class PushSettingsContent(
    override val isOnline: Boolean,
    val isLocationPushFeatureAvailable: Boolean,
    val isLocationPushEnabled: Boolean,
    val current: PushWeatherLocation?,
    val locations: List<PushWeatherLocation>,
    val showDailyAndStoriesItems: Boolean,
) : PushState
