/*
 * Holds four strings, set once in the constructor and read through package-private getters by
 * HiddenTrackAnalyticsEvent to fill its labels.
 */
package ch.srf.meteo.tracking.letterbox;

public class HiddenTrackingModel {
    private final String mEventType;
    private final String mEventSource;
    private final String mEventName;
    private final String mEventValue;

    /**
     * Arguments are stored unchecked, so a null passes straight through to the label.
     */
    public HiddenTrackingModel(String eventType, String eventSource, String eventName, String eventValue) {
        mEventType = eventType;
        mEventSource = eventSource;
        mEventName = eventName;
        mEventValue = eventValue;
    }

    String getEventType() {
        return mEventType;
    }

    String getEventSource() {
        return mEventSource;
    }

    String getEventName() {
        return mEventName;
    }

    String getEventValue() {
        return mEventValue;
    }
}
