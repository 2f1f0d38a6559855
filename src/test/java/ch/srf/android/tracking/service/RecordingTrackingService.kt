package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView
import kotlinx.coroutines.flow.emptyFlow

/** A tracking service that keeps the events it is sent in [events]. */
class RecordingTrackingService : TrackingService {
    val events = mutableListOf<TrackingEvent>()

    override suspend fun sendEvent(event: TrackingEvent) {
        events += event
    }
    override suspend fun sendPageView(pageView: PageView) = Unit
    override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
    override val debug = emptyFlow<Any>()
    override val error = emptyFlow<Any>()
}
