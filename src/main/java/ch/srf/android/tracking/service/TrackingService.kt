/*
 * Suspending entry points send events, page views and navigation events; debug and error are
 * untyped flows for observers.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView

import kotlinx.coroutines.flow.Flow

interface TrackingService {

    suspend fun sendEvent(event: TrackingEvent)
    suspend fun sendPageView(pageView: PageView)
    suspend fun sendNavigationEvent(navigationEvent: NavigationEvent)

    val debug: Flow<*>
    val error: Flow<*>


}
