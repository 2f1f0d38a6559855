// Stand-in for the maps wrapper's ExtendedMap (API of play-services-maps' GoogleMap): wraps a
// GoogleMap of play-services-maps. Members are added as the code calls them.
package maps.wrapper;

import com.google.android.gms.maps.GoogleMap;

public final class ExtendedMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final GoogleMap map;

    public ExtendedMap(GoogleMap map) {
        this.map = map;
    }

    public GoogleMap getGoogleMap() {
        return map;
    }
}
