/*
 * Builds a fresh local forecast content-share tracking event on each call and sends it through the
 * tracking service.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun trackLocalForecastShare(trackingService: TrackingService) {
    val event = ContentShareTrackingEvent.LocalForecast().trackingEvent
    trackingService.sendEvent(event)
}
