/*
 * Wraps a HiddenTrackingModel in an analytics event marked hidden in the constructor, and when the
 * base class calls onPrepare, copies the model's four strings into labels.
 */
package ch.srf.meteo.tracking.letterbox;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;

public class HiddenTrackAnalyticsEvent extends AnalyticsEvent<HiddenTrackingModel> {

    public HiddenTrackAnalyticsEvent(String screenTitle, HiddenTrackingModel trackingModel) {
        super(screenTitle, trackingModel);
        setIsHidden(true);
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {
        setLabel("eventType", getModel().getEventType());
        // The source value is published under "eventGroup", so this label key differs from the
        // getter name.
        setLabel("eventGroup", getModel().getEventSource());
        setLabel("eventName", getModel().getEventName());
        setLabel("eventValue", getModel().getEventValue());
    }
}
