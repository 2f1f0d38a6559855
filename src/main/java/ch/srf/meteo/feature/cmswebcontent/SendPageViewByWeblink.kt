/*
 * Forwards a web page view unchanged to the tracking service's sendPageView, suspending until it
 * returns.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendPageViewByWeblink(trackingService: TrackingService, web: PageView.Web) {
    trackingService.sendPageView(web)
}
