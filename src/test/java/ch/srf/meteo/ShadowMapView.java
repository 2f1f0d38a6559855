package ch.srf.meteo;

import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.MapView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: MapLibre's map view draws through its native renderer and file source, which
 * Robolectric cannot load. Here the view is created with its options and takes its ready
 * callbacks (getMapAsync) as the code gives them; no drawing surface is made, and the lifecycle
 * calls that start and stop the native parts do nothing.
 */
@Implements(MapView.class)
public class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
    @Implementation
    protected void initializeDrawingSurface(MapLibreMapOptions options) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
