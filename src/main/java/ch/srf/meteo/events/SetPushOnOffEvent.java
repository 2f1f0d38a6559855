/*
 * Asks for push notifications to be switched on or off for a location id and an alarm region id.
 * All three values are fixed by the constructor, since the class has no setters.
 */
package ch.srf.meteo.events;

public final class SetPushOnOffEvent {

    private String mLocationId, mAlarmRegionId;
    private boolean mPushOnOff;

    public SetPushOnOffEvent(String _locationId, String _alarmRegionId, boolean _pushOnOff) {
        mLocationId = _locationId;
        mAlarmRegionId = _alarmRegionId;
        mPushOnOff = _pushOnOff;
    }

    public String getLocationId() {
        return mLocationId;
    }

    public boolean isPushOnOff() {
        return mPushOnOff;
    }

    public String getAlarmRegionId() {
        return mAlarmRegionId;
    }
}
