/*
 * Forwards tracking calls from a single untyped callback to the tracking service, picking the send
 * method by kind and casting the argument to the matching type. Each send runs in a new coroutine
 * on the given scope, so invoke returns before the send completes.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind selects which page view or event this instance forwards to the tracking service
class MapsTrackingHandler(
  private val scope: CoroutineScope,
  private val trackingService: TrackingService,
  private val kind: Int
) : (Any?) -> Unit {
  
  override operator fun invoke(params: Any?) {
    when (kind) {
      // Kind 0 expects a web page view; any other argument type throws ClassCastException before a
      // coroutine starts.
      0 -> {
        val pageView = params as PageView.Web
        scope.launch {
          trackingService.sendPageView(pageView)
        }
      }
      
      1 -> {
        val event = params as TrackingEvent
        scope.launch {
          trackingService.sendEvent(event)
        }
      }
      
      2 -> {
        val pageView = params as PageView.Native
        scope.launch {
          trackingService.sendNativePageView(pageView)
        }
      }
      
      else -> {
        val event = params as TrackingEvent
        scope.launch {
          trackingService.sendTrackingEvent(event)
        }
      }
    }
  }
}
