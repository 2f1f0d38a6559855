/*
 * Sends a web page view through the given tracking service, suspending until that call returns.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

private suspend fun sendPageView(trackingService: TrackingService, pageView: PageView.Web) {
    trackingService.sendPageView(pageView)
}
