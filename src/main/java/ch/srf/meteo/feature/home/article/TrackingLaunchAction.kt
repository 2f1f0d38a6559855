/*
 * Callback that sends an event to the tracking service in a new coroutine of the given scope. Type
 * 0 treats the event as a native page view, and any other type treats it as a tracking event.
 */
package ch.srf.meteo.feature.home.article

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sendet im übergebenen Scope je nach [type] einen PageView (0) oder ein TrackingEvent.
 */
class TrackingLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val trackingService: TrackingService,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (type) {
            0 -> {
                // If the event is not a PageView.Native, the cast throws before any coroutine
                // starts, and a null event also throws.
                val pageView = event as PageView.Native
                coroutineScope.launch { trackingService.sendPageView(pageView) }
            }
            else -> {
                val trackingEvent = event as TrackingEvent
                coroutineScope.launch { trackingService.sendEvent(trackingEvent) }
            }
        }
    }
}
