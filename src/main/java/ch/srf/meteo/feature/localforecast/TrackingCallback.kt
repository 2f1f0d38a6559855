/*
 * Wraps page view and event tracking as plain function values for UI code. Each call launches a
 * coroutine in the given scope and runs the tracking call there, so callers return at once and the
 * tracking is bound to that scope's lifetime.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackingCallback(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
) : (PageView.Native) -> Unit {
    override fun invoke(nativeView: PageView.Native) {
        scope.launch {
            trackPageView(trackingService, nativeView)
        }
    }
}

class TrackingEventCallback(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
) : (TrackingEvent) -> Unit {
    override fun invoke(event: TrackingEvent) {
        scope.launch {
            trackEvent(trackingService, event)
        }
    }
}
