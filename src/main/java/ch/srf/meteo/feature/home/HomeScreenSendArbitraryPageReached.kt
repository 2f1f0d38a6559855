/*
 * Reports to the tracking service that a given page number of the home content was reached,
 * sending it as an ArbitraryPageReached event.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.tracking.MeteoContentId

internal suspend fun trackHomeScreenIndex(trackingService: TrackingService, page: Int) {
    trackingService.sendEvent(TrackingEvent.ArbitraryPageReached(MeteoContentId.HOME, page))
}
