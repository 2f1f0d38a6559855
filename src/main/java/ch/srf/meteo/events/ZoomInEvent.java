/*
 * Carries a location id to zoom in on, which can still be changed through setLocationId.
 */
package ch.srf.meteo.events;

public class ZoomInEvent {
    private String mLocationId;

    public ZoomInEvent(String _location) {
        mLocationId = _location;
    }

    public String getLocationId() {
        return mLocationId;
    }

    public void setLocationId(String _locationId) {
        mLocationId = _locationId;
    }
}
