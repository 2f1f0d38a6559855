/*
 * Routes page views or tracking events to the tracking service, picking the send call by the kind
 * fixed at construction; each call launches the send in the given scope and returns without
 * waiting for it to finish.
 */
package ch.srf.meteo.feature.home.search.favorite

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends page views (kind 0) or tracking events (any other kind) to the tracking service.
 */
class SearchTrackingListener(
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(pageViewOrEvent: Any?): Any {
        // Kind 0 needs a PageView.Native and any other kind, such as 1, needs a TrackingEvent; a
        // wrong argument throws at the cast before anything is launched.
        when (kind) {
            0 -> {
                val event = pageViewOrEvent as PageView.Native
                scope.launch {
                    trackingService.sendPageView(event)
                }
            }

            else -> {
                val event = pageViewOrEvent as TrackingEvent
                scope.launch {
                    trackingService.sendEvent(event)
                }
            }
        }
        return Unit
    }
}
