/*
 * Passes the given web page view unchanged to sendPageView on the tracking service.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendPageViewScreen(trackingService: TrackingService, web: PageView.Web) {
    trackingService.sendPageView(web)
}
