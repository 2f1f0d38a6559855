/*
 * Sends one content share tracking event, built from an article share, through the given tracking
 * service.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendContentShareEvent(trackingService: TrackingService) {
    trackingService.sendEvent(ContentShareTrackingEvent.Article().trackingEvent)
}
