// Stand-in for the maps wrapper's ExtendedMap (API of play-services-maps' GoogleMap): wraps a
// GoogleMap of play-services-maps.
package maps.wrapper;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class ExtendedMap {

    public static final int MAP_TYPE_NONE = GoogleMap.MAP_TYPE_NONE;
    public static final int MAP_TYPE_NORMAL = GoogleMap.MAP_TYPE_NORMAL;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final GoogleMap map;

    public ExtendedMap(GoogleMap map) {
        this.map = map;
    }

    public GoogleMap getGoogleMap() {
        return map;
    }

    public CameraPosition getCameraPosition() {
        return CameraPosition.of(map.getCameraPosition());
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update.update);
    }

    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update.update);
    }

    public Marker addMarker(MarkerOptions options) {
        com.google.android.gms.maps.model.Marker marker = map.addMarker(options.options);
        return marker == null ? null : new Marker(marker);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        com.google.android.gms.maps.model.GroundOverlay overlay = map.addGroundOverlay(options.options);
        return overlay == null ? null : new GroundOverlay(overlay);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(map.addPolygon(options.options));
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        com.google.android.gms.maps.model.TileOverlay overlay = map.addTileOverlay(options.options);
        return overlay == null ? null : new TileOverlay(overlay);
    }

    public UiSettings getUiSettings() {
        return new UiSettings(map.getUiSettings());
    }

    public Projection getProjection() {
        return new Projection(map.getProjection());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    public void setMapType(int type) {
        map.setMapType(type);
    }

    @SuppressWarnings("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        map.setMyLocationEnabled(enabled);
    }

    public void setBuildingsEnabled(boolean enabled) {
        map.setBuildingsEnabled(enabled);
    }

    public void clear() {
        map.clear();
    }

    public void setOnCameraIdleListener(final OnCameraIdleListener listener) {
        map.setOnCameraIdleListener(listener == null ? null : listener::onCameraIdle);
    }

    public void setOnMapClickListener(final OnMapClickListener listener) {
        map.setOnMapClickListener(listener == null ? null : p -> listener.onMapClick(new LatLng(p.latitude, p.longitude)));
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        map.setOnMarkerClickListener(listener == null ? null : m -> listener.onMarkerClick(new Marker(m)));
    }

    public void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener listener) {
        map.setOnMyLocationButtonClickListener(listener == null ? null : listener::onMyLocationButtonClick);
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        map.setOnMapLoadedCallback(callback == null ? null : callback::onMapLoaded);
    }

    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        map.setInfoWindowAdapter(adapter == null ? null : new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                return adapter.getInfoWindow(new Marker(marker));
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return adapter.getInfoContents(new Marker(marker));
            }
        });
    }
}
