/*
 * Routes analytics events to a content description: the two letterbox track event types get their
 * own conversions, and every other event falls back to the base factory's default handling.
 */
package ch.srf.meteo.tracking

import ch.srf.android.analytics.AnalyticsEvent
import ch.srf.android.analytics.content.ContentDescription
import ch.srf.android.analytics.content.ContentDescriptionFactory
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent
import ch.srf.meteo.tracking.letterbox.TrackAnalyticsEvent

class MyContentDescriptionFactory : ContentDescriptionFactory() {

    override fun createContentDescription(analyticsEvent: AnalyticsEvent<*>?): ContentDescription {
        // The order matters only if one event type extends the other.
        return when (analyticsEvent) {
            is TrackAnalyticsEvent -> toContentDescription(analyticsEvent)
            is HiddenTrackAnalyticsEvent -> toContentDescription(analyticsEvent)
            else -> super.createContentDescription(analyticsEvent)
        }
    }
}
