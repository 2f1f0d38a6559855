/*
 * Tracker that passes events on to SRGAnalytics through two delegates. Hidden events and ordinary
 * page views go to the forward delegate, while page views labeled as back navigation go to the
 * back delegate. The one-argument constructor uses the same delegate for both roles. start and
 * stop register and unregister application and player events on the forward delegate only, and
 * both return this so calls can be chained.
 */
package ch.srf.android.analytics.tracker;

import android.app.Application;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.SRGAnalytics;

public class SRGTracker implements Tracker {

    private final SRGAnalytics forwardDelegate;
    private final SRGAnalytics backDelegate;

    public SRGTracker (SRGAnalytics delegate) {
        this(delegate, delegate);
    }

    public SRGTracker (SRGAnalytics forwardDelegate, SRGAnalytics backDelegate) {
        this.forwardDelegate = forwardDelegate;
        this.backDelegate = backDelegate;
    }

    @Deprecated
    public String getVisitorId () {
        // Read from the forward delegate only.
        return forwardDelegate.getZentaTixUniqueId();
    }

    @Override
    public void sendEvent (final AnalyticsEvent<?> event) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "publish analytics event: {0}", event);
        }

        Functions.uncheckedException(() -> {
            // Hidden is checked first, so a hidden event that carries a Back-Navigation module
            // label still goes to trackHidden.
            if (event.isHidden()) {
                // Only eventType, eventValue and eventGroup are passed as hidden labels; eventName
                // becomes the hidden event's name.
                HiddenEventLabels labels = new HiddenEventLabels(
                        event.getLabel("eventType"),
                        event.getLabel("eventValue"),
                        event.getLabel("eventGroup")
                );
                forwardDelegate.trackHidden(event.getLabel("eventName"), labels);

            } else if (isBackNavigation(event)) {
                backDelegate.trackPageView(event.getTitle(), event.getRawLabels(), event.getLevels());

            } else {
                forwardDelegate.trackPageView(event.getTitle(), event.getRawLabels(), event.getLevels());
            }
        });
    }

    public SRGTracker start (Application application) {
        Functions.uncheckedException(() -> {
            forwardDelegate.registerApplicationAndPlayerEvents(application);
        }, "connect tracker");

        return this;
    }

    public SRGTracker stop (Application application) {
        Functions.uncheckedException(() -> {
            forwardDelegate.unregisterApplicationAndPlayerEvents(application);
        }, "disconnect tracker");

        return this;
    }

    private boolean isBackNavigation (AnalyticsEvent<?> ev) {
        // True when any of the labels module1 to module4 equals "Back-Navigation"; for example,
        // module3 = "Back-Navigation" sends the page view to backDelegate.
        return ArrayUtils.contains(new String[] {
                ev.getLabel("module1"),
                ev.getLabel("module2"),
                ev.getLabel("module3"),
                ev.getLabel("module4")
        }, "Back-Navigation");
    }

}
