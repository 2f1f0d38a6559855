/*
 * Sends a native page view to the tracking service, suspending until the call returns.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

suspend fun trackPageView(trackingService: TrackingService, pageView: PageView.Native) {
    trackingService.sendPageView(pageView)
}
