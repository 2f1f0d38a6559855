/*
 * Sends a page view to the tracking service; only PageView.Native is accepted, and the call's
 * result is returned.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun sendPageView(
    trackingService: TrackingService,
    pageView: PageView.Native
) = trackingService.sendPageView(pageView)
