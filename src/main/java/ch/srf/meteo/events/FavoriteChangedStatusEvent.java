/*
 * Reports a favorite status change as two flags fixed at construction: whether it happened in
 * search favorite mode, and whether the favorite was added.
 */
package ch.srf.meteo.events;

public class FavoriteChangedStatusEvent {

    private boolean mInSearchFavMode;
    private boolean mAdded;

    public FavoriteChangedStatusEvent(boolean _inSearchFavMode, boolean _added) {
        mInSearchFavMode = _inSearchFavMode;
        mAdded = _added;
    }

    public boolean isInSearchFavMode() {
        return mInSearchFavMode;
    }

    public boolean wasAdded() {
        return mAdded;
    }
}
