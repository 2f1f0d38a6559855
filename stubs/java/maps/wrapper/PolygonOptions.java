// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class PolygonOptions {
    final com.google.android.gms.maps.model.PolygonOptions options = new com.google.android.gms.maps.model.PolygonOptions();

    public PolygonOptions add(LatLng... points) {
        for (LatLng point : points) {
            options.add(point.toGms());
        }
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> points) {
        java.util.List<com.google.android.gms.maps.model.LatLng> hole = new java.util.ArrayList<>();
        for (LatLng point : points) {
            hole.add(point.toGms());
        }
        options.addHole(hole);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        options.fillColor(color);
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        options.strokeColor(color);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        options.strokeWidth(width);
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        options.zIndex(zIndex);
        return this;
    }
}
