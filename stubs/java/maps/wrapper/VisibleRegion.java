// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
