/*
 * Sends one tracking call per invoke, choosing a page view or an event by the eventType fixed at
 * construction, and launches the send on the given scope so invoke returns before it finishes.
 */
package ch.srf.meteo.feature.favorites

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackingEventListener(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
    private val eventType: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // 0 sends a page view, any other type a tracking event
        when (eventType) {
            0 -> {
                // With type 0 the argument must be a PageView.Native, or this cast throws.
                val pageView = it as PageView.Native
                scope.launch { trackingService.sendPageView(pageView) }
            }
            else -> {
                val event = it as TrackingEvent
                scope.launch { trackingService.sendEvent(event) }
            }
        }
    }
}
