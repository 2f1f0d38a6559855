// Stand-in for the maker's legacy SRG analytics library (not served): hands page views and
// hidden events on to its analytics delegate while registered for the application's events.
package ch.srg.analytics;

import android.app.Application;

import java.util.Map;

public class SRGAnalytics {
    private final AnalyticsDelegate delegate;
    private Application registered;

    public SRGAnalytics(AnalyticsDelegate delegate) {
        this.delegate = delegate;
    }

    public String getZentaTixUniqueId() {
        return delegate.getUniqueIdentifier();
    }

    public void trackPageView(String title, Map<String, String> labels, String[] levels) {
        delegate.sendPageView(title, labels, levels != null ? levels : new String[0]);
    }

    public void trackHidden(String name, HiddenEventLabels labels) {
        delegate.sendHiddenEvent(name, labels);
    }

    public void registerApplicationAndPlayerEvents(Application application) {
        registered = application;
    }

    public void unregisterApplicationAndPlayerEvents(Application application) {
        if (registered == application) {
            registered = null;
        }
    }

    public boolean isRegistered() {
        return registered != null;
    }
}
