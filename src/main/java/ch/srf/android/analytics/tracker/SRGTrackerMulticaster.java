/*
 * SRGTracker that passes every call on to two wrapped trackers, A first and then B, instead of
 * using its own delegates. The visitor id comes from tracker A only.
 */
package ch.srf.android.analytics.tracker;

import android.app.Application;

import ch.srf.android.analytics.AnalyticsEvent;

public class SRGTrackerMulticaster extends SRGTracker {

    private final SRGTracker trackerA, trackerB;

    public SRGTrackerMulticaster (SRGTracker trackerA, SRGTracker trackerB) {
        // The inherited delegates are null, so every method that would use them is overridden
        // here.
        super(null, null);

        this.trackerA = trackerA;
        this.trackerB = trackerB;
    }

    @Override
    @Deprecated
    public String getVisitorId () {
        return trackerA.getVisitorId();
    }

    @Override
    public void sendEvent(AnalyticsEvent<?> event) {
        trackerA.sendEvent(event);
        trackerB.sendEvent(event);
    }

    @Override
    public SRGTracker start (Application application) {
        trackerA.start(application);
        trackerB.start(application);
        // Returns the multicaster itself, not either wrapped tracker.
        return this;
    }

    @Override
    public SRGTracker stop (Application application) {
        trackerA.stop(application);
        trackerB.stop(application);
        return this;
    }

}
