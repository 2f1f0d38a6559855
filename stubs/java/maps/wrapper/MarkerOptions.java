// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class MarkerOptions {
    final com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();

    public MarkerOptions position(LatLng latLng) {
        options.position(latLng.toGms());
        return this;
    }

    public MarkerOptions title(String title) {
        options.title(title);
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        options.snippet(snippet);
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        options.icon(icon == null ? null : icon.descriptor);
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        options.anchor(u, v);
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        options.zIndex(zIndex);
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        options.flat(flat);
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        options.draggable(draggable);
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        options.alpha(alpha);
        return this;
    }
}
