/*
 * Builds two fixed MapLibre latitude-longitude boxes once, when the class loads, each from a
 * south-west corner and a north-east corner.
 */
package ch.srf.meteo.feature.maps;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public abstract class MapBoundsConstants {
    public static final LatLngBounds switzerlandBounds;
    public static final LatLngBounds switzerlandInnerBounds;

    static {
        LatLng southWest = new LatLng(45.742086d, 5.299187d);
        LatLng northEast = new LatLng(47.912013d, 10.923908d);
        // Both corners are included before build, because the box is derived from the points given
        // to the builder.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(southWest);
        boundsBuilder.include(northEast);
        switzerlandBounds = boundsBuilder.build();

        // This box runs from 45.127 to 48.476 latitude, so it reaches further south and north than
        // the first, but from 5.779 to 10.647 longitude, so it is narrower from east to west.
        LatLng innerSouthWest = new LatLng(45.12716d, 5.7787557d);
        LatLng innerNorthEast = new LatLng(48.476128d, 10.647425d);
        LatLngBounds.Builder innerBoundsBuilder = new LatLngBounds.Builder();
        innerBoundsBuilder.include(innerSouthWest);
        innerBoundsBuilder.include(innerNorthEast);
        switzerlandInnerBounds = innerBoundsBuilder.build();
    }
}
