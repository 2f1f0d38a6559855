// Stand-in for the maps wrapper's LatLngBounds (API of play-services-maps): a south-west and a
// north-east corner.
package maps.wrapper;

/**
 * Neither contains nor getCenter handles bounds crossing longitude 180, unlike play-services
 * LatLngBounds.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public com.google.android.gms.maps.model.LatLngBounds toGms() {
        return new com.google.android.gms.maps.model.LatLngBounds(southwest.toGms(), northeast.toGms());
    }
}
