/*
 * Passes a screen tracking event unchanged to the injected tracking service.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.service.TrackingEvent

internal suspend fun LocalForecastFragment.sendEvent(event: TrackingEvent) {
    trackingService.sendEvent(event)
}
