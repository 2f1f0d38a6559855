package ch.srf.android.analytics.event;

import ch.srf.android.analytics.AnalyticsEvent;

/** A hidden event telling over which channel (app) a text was shared. */
public class ShareEvent extends AnalyticsEvent<String> {
    public ShareEvent(String channel, String name) {
        super(name, channel);
        setIsHidden(true);
        setLabel("eventName", "share");
        setLabel("eventType", channel);
        setLabel("eventValue", name);
    }
}
