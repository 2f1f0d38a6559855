// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    static CameraPosition of(com.google.android.gms.maps.model.CameraPosition p) {
        return p == null ? null : new CameraPosition(new LatLng(p.target.latitude, p.target.longitude), p.zoom, p.tilt, p.bearing);
    }
}
