/*
 * Tracks one screen by recording page views and keep-alive events for a content id together. Page
 * views are tagged with the Meteo app type and the given first navigation level. Results go to the
 * two listener callbacks.
 */
@file:JvmName("TrackingComposables")

package ch.srf.meteo.tracking

import androidx.compose.runtime.Composable
import ch.srf.android.tracking.keepalive.CollectKeepAlive
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.pageview.CollectPageViews
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.meteo.navigation.MeteoNavLevel1

typealias PageViewListener = (PageView) -> Unit
typealias EventListener = (TrackingEvent.NativeKeepAlive) -> Unit

@Composable
fun CollectTracking(contentId: MeteoContentId, level1: MeteoNavLevel1?, onPageView: PageViewListener, onEvent: EventListener) {
    // The second navigation level is always null here.
    CollectPageViews(AppType.METEO.value, contentId = contentId, navLevel1 = level1, navLevel2 = null, onPageView = onPageView)
    CollectKeepAlive(contentId, onEvent)
}
