/*
 * Suspending wrapper that passes a page view unchanged to the given tracking service.
 */
package ch.srf.meteo.feature.rain

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

suspend fun trackPageView(trackingService: TrackingService, pageView: PageView) {
    trackingService.sendPageView(pageView)
}
