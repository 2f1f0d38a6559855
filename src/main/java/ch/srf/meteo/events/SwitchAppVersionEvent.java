/*
 * Carries the AppType to switch to; AppVersionDialogFragment posts it when an entry is picked.
 */
package ch.srf.meteo.events;

import ch.srf.meteo.enums.AppType;

public class SwitchAppVersionEvent {

    private AppType mType;

    public SwitchAppVersionEvent(AppType _type) {
        mType = _type;
    }

    public AppType getType() {
        return mType;
    }

}
