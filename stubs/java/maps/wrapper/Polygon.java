// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class Polygon {
    final com.google.android.gms.maps.model.Polygon polygon;

    Polygon(com.google.android.gms.maps.model.Polygon polygon) {
        this.polygon = polygon;
    }

    public void setZIndex(float zIndex) {
        polygon.setZIndex(zIndex);
    }

    public void remove() {
        polygon.remove();
    }
}
