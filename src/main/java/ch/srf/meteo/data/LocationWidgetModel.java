/*
 * Describes the location that one home-screen app widget shows: coordinates, display name, ids,
 * and flags for Swiss, favourite and current-location entries. Identity is defined by the widget
 * id together with the location id, not by the displayed data. So a model whose name or
 * coordinates change still equals and hashes like its earlier form, which keeps lookups in sets
 * and maps stable.
 */
package ch.srf.meteo.data;

public class LocationWidgetModel {
    private double mLongitude;
    private double mLatitude;
    private String mLocationName;
    private boolean mSwissLocation;
    private int mAppWidgetId;
    private long mLocationId;
    private String mGeoLocationId;
    private boolean mFavorite;
    private boolean mCurrentLocation;

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double _longitude) {
        mLongitude = _longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double _latitude) {
        mLatitude = _latitude;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String _locationName) {
        mLocationName = _locationName;
    }

    public boolean isSwissLocation() {
        return mSwissLocation;
    }

    public void setSwissLocation(boolean _swissLocation) {
        mSwissLocation = _swissLocation;
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }

    public void setAppWidgetId(int _appWidgetId) {
        mAppWidgetId = _appWidgetId;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(long _locationId) {
        mLocationId = _locationId;
    }

    public String getGeoLocationId() {
        return mGeoLocationId;
    }

    public void setGeoLocationId(String geoLocationId) {
        mGeoLocationId = geoLocationId;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        mCurrentLocation = currentLocation;
    }

    public void setFavorite(boolean _favrite) {
        mFavorite = _favrite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationWidgetModel model = (LocationWidgetModel) o;

        // Name, coordinates, geo id and the three flags are ignored, so two models for the same
        // widget and location are equal even if one holds stale display data.
        return mAppWidgetId == model.mAppWidgetId && mLocationId == model.mLocationId;

    }

    @Override
    public int hashCode() {
        int result = mAppWidgetId;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
        // 0x100000005 gives 0x100000004, which casts to 4, so the result is 31 * widgetId + 4.
        // This matches equals, which also uses only these two ids.
        result = 31 * result + (int) (mLocationId ^ (mLocationId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the geo location id and the favourite and current-location flags.
        return "LocationWidgetModel{" +
                "mLongitude=" + mLongitude +
                ", mLatitude=" + mLatitude +
                ", mLocationName='" + mLocationName + '\'' +
                ", mSwissLocation=" + mSwissLocation +
                ", mAppWidgetId=" + mAppWidgetId +
                ", mLocationId=" + mLocationId +
                '}';
    }
}
