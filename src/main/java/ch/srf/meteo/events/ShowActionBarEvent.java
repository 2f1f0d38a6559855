/*
 * Carries one flag saying whether the action bar should be shown.
 */
package ch.srf.meteo.events;

public final class ShowActionBarEvent {

    private boolean mShow;

    public ShowActionBarEvent(boolean _show) {
        mShow = _show;
    }

    public boolean isShow() {
        return mShow;
    }

}
