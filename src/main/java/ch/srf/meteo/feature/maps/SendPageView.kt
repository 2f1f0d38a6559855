/*
 * Lets native page views be sent through the service's general sendPageView.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

internal suspend fun TrackingService.sendNativePageView(pageView: PageView.Native) =
  this.sendPageView(pageView)
