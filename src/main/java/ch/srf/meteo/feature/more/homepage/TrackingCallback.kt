/*
 * Builds plain callbacks that forward page views or tracking events to a TrackingService. Each
 * call launches a new coroutine in the given scope, so callers need not suspend. Once that scope
 * is cancelled, later sends are not run.
 */
package ch.srf.meteo.feature.more.homepage

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The suppression permits the PascalCase name of this factory function.
 */
@Suppress("ktlint:standard:function-naming")
internal fun PageViewTrackingCallback(
    scope: CoroutineScope,
    trackingService: TrackingService,
): (PageView.Native) -> Unit =
    { pageView ->
        scope.launch { trackingService.sendPageView(pageView) }
    }

@Suppress("ktlint:standard:function-naming")
internal fun EventTrackingCallback(
    scope: CoroutineScope,
    trackingService: TrackingService,
): (TrackingEvent) -> Unit =
    { event ->
        scope.launch { trackingService.sendEvent(event) }
    }
