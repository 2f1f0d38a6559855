package ch.srf.android.analytics.tracker;

import ch.srf.android.analytics.AnalyticsEvent;

/** Sends analytics events to one analytics service. */
public interface Tracker {
    void sendEvent(AnalyticsEvent<?> event);
}
