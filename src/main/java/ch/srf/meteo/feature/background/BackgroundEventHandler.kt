/*
 * Routes one untyped parameter to a suspend helper chosen by kind, casting both the captured
 * object and the parameter to the types that helper needs. It then starts the helper in a new
 * coroutine in the given scope, so invoke returns without waiting for it.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0: send a page view, kind 1: send a tracking event, otherwise: log out.
// Each action is launched in the given scope.
internal class BackgroundEventHandler(
    private val scope: CoroutineScope,
    private val captured: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        // Kinds 0 and 1 both expect a TrackingService in captured; any other kind, even a negative
        // one, expects the view model.
        when (kind) {
            0 -> {
                val service = captured as TrackingService
                val pageView = param as PageView.Web
                scope.launch { reportPageView(service, pageView) }
            }
            1 -> {
                val service = captured as TrackingService
                val event = param as TrackingEvent
                scope.launch { reportEvent(service, event) }
            }
            else -> {
                val viewModel = captured as BackgroundViewModel
                val args = param as List<String>
                scope.launch { logoutUser(viewModel, args) }
            }
        }
    }
}
