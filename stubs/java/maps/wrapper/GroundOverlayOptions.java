// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class GroundOverlayOptions {
    final com.google.android.gms.maps.model.GroundOverlayOptions options = new com.google.android.gms.maps.model.GroundOverlayOptions();

    public GroundOverlayOptions image(BitmapDescriptor image) {
        options.image(image.descriptor);
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        options.positionFromBounds(bounds.toGms());
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        options.transparency(transparency);
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        options.zIndex(zIndex);
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        options.visible(visible);
        return this;
    }
}
