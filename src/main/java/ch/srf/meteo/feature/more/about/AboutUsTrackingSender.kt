/*
 * Sends tracking data without waiting for it. Type 0 treats the argument as a web page view, and
 * any other type treats it as a tracking event; each send is launched in the given scope.
 */
package ch.srf.meteo.feature.more.about

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AboutUsTrackingSender(
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val type: Int,
): Function1<Any, Any?> {
    override fun invoke(pageViewOrEvent: Any): Any? {
        when (type) {
            0 -> {
                val pageView: PageView.Web = pageViewOrEvent as PageView.Web
                scope.launch {
                    trackingService.sendPageView(pageView)
                }
            }
            else -> {
                val event: TrackingEvent = pageViewOrEvent as TrackingEvent
                scope.launch {
                    trackingService.sendEvent(event)
                }
            }
        }
        // Always returns Unit at once, while the send runs later in the launched coroutine.
        return Unit
    }
}
