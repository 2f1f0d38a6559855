// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.analytics.tracker;

import ch.srf.android.analytics.AnalyticsEvent;

/** Sends analytics events to one analytics service. */
public interface Tracker {
    void sendEvent(AnalyticsEvent<?> event);
}
