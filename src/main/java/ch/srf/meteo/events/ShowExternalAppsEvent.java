/*
 * Delivers a list of ExternalApp entries and whether they came from a cache.
 */
package ch.srf.meteo.events;

import ch.srf.meteo.data.ExternalApp;

import java.util.List;

public final class ShowExternalAppsEvent {

    /**
     * Holds the very list reference passed to the constructor, so later changes to that list are
     * visible through getExternalApps().
     */
    private List<ExternalApp> mExternalApps;
    private boolean mFromCache;

    public ShowExternalAppsEvent(List<ExternalApp> _externalApps, boolean _fromCache) {
        mExternalApps = _externalApps;
        mFromCache = _fromCache;
    }

    public List<ExternalApp> getExternalApps() {
        return mExternalApps;
    }

    public boolean isFromCache() {
        return mFromCache;
    }
}
