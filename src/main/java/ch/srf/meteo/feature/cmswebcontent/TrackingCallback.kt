/*
 * Turns a tracking service into plain function callbacks for events, web page views and native
 * page views. Each class holds a coroutine scope and the service. Its invoke starts a coroutine
 * that hands the argument to the matching send method, so callers that expect ordinary
 * non-suspending lambdas can still report tracking data.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TrackingCallback(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
) : (TrackingEvent) -> Unit {
    override fun invoke(event: TrackingEvent) {
        // invoke returns without waiting for the send, and cancelling scope also cancels sends
        // that have not finished.
        scope.launch { trackingService.sendEvent(event) }
    }
}

internal class WebPageViewCallback(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
) : (PageView.Web) -> Unit {
    override fun invoke(pageView: PageView.Web) {
        scope.launch { trackingService.sendPageView(pageView) }
    }
}

internal class NativePageViewCallback(
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
) : (PageView.Native) -> Unit {
    override fun invoke(pageView: PageView.Native) {
        scope.launch { trackingService.sendPageView(pageView) }
    }
}
