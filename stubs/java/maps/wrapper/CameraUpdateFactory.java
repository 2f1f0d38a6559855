// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.zoomBy(amount));
    }

    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.scrollBy(x, y));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng.toGms()));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.toGms(), zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.toGms(), padding));
    }
}
