/*
 * Reports a native page view for one content item on each resume of the observed lifecycle. It
 * also turns keep-alive values into NativeKeepAlive events for the same content. The constructor
 * registers the observer and starts the keep-alive collection in the supplied scope. That
 * collection runs only while the lifecycle is at least RESUMED and lasts until the scope is
 * cancelled.
 */
package ch.srf.android.tracking.pageview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import ch.srf.android.tracking.keepalive.keepAlive
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PageViewTracker(
    lifecycle: Lifecycle,
    private val scope: CoroutineScope,
    private val contentId: ContentId,
    private val trackingService: TrackingService,
    private val contentCat1: String,
    private val navLevel1: NavLevel1?,
) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        keepAlive
            .map { TrackingEvent.NativeKeepAlive(contentId, it) }
            .onEach(trackingService::sendEvent)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED) // Collect only when in the foreground
            .launchIn(scope)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The send runs in a coroutine in the scope, so onResume returns without waiting for
        // sendPageView.
        scope.launch {
            PageView.Native(
                navLevel1 = navLevel1,
                contentId = contentId,
                contentCategory = contentCat1,
            ).let { pageView: PageView -> trackingService.sendPageView(pageView) }
        }
    }
}
