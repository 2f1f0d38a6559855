/*
 * Holds the bus event name that AnalyticsContext answers by sending the event to its trackers.
 */
package ch.srf.android.analytics;

public class Constants {

    public static class Events {
        public static final String SEND_ANALYTICS_EVENT = "sendAnalyticsEvent";
    }
}
