/*
 * Only sends a back navigation event to tracking; it does not navigate.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.service.NavigationEvent

internal suspend fun LocalForecastFragment.navigateBack() {
    trackingService.sendNavigationEvent(NavigationEvent.Back)
}
