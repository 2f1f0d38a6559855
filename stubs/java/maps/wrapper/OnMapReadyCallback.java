// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public interface OnMapReadyCallback {
    void onMapReady(ExtendedMap map);
}
