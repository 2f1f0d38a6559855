// Stand-in for the maps wrapper's LatLng (the wrapper has the API of play-services-maps): a
// position in degrees, handed on to play-services-maps' LatLng.
package maps.wrapper;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public com.google.android.gms.maps.model.LatLng toGms() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
