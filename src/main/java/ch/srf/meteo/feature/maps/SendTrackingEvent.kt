/*
 * Sends a tracking event by delegating straight to the service's sendEvent.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

internal suspend fun TrackingService.sendTrackingEvent(event: TrackingEvent) =
  this.sendEvent(event)
