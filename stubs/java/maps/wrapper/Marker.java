// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class Marker {
    final com.google.android.gms.maps.model.Marker marker;

    Marker(com.google.android.gms.maps.model.Marker marker) {
        this.marker = marker;
    }

    public String getId() {
        return marker.getId();
    }

    public String getTitle() {
        return marker.getTitle();
    }

    public String getSnippet() {
        return marker.getSnippet();
    }

    public LatLng getPosition() {
        com.google.android.gms.maps.model.LatLng p = marker.getPosition();
        return new LatLng(p.latitude, p.longitude);
    }

    public void setAnchor(float u, float v) {
        marker.setAnchor(u, v);
    }

    public void setIcon(BitmapDescriptor icon) {
        marker.setIcon(icon == null ? null : icon.descriptor);
    }

    public void setAlpha(float alpha) {
        marker.setAlpha(alpha);
    }

    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    public void remove() {
        marker.remove();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).marker.equals(marker);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
