/*
 * Converts a latitude/longitude point to a pixel position on a bitmap that covers a fixed
 * geographic box. Longitude is scaled linearly across the box width. Latitude first goes through
 * the Mercator y formula, so the bitmap is treated as a Mercator projection of that box.
 */
package ch.srf.meteo.util;

import android.graphics.Bitmap;
import android.util.Pair;

import maps.wrapper.LatLng;

public class ProjectionUtil {

    private static final double NORTH_LATITUDE = 47.961484;
    private static final double SOUTH_LATITUDE = 45.600853;
    private static final double WEST_LONGTITUDE = 5.60854;
    private static final double EAST_LONGTITUDE = 10.792055;

    /**
     * Mercator y of the south and north edges, in radians; the bitmap height spans MAX_Y minus
     * MIN_Y.
     */
    private static final double MIN_Y = mercatorY(SOUTH());
    private static final double MAX_Y = mercatorY(NORTH());

    /**
     * Takes latitude in radians and returns ln(tan(π/4 + lat/2)), which grows faster toward the
     * poles; 0 gives 0.
     */
    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double NORTH() {
        return Math.toRadians(NORTH_LATITUDE);
    }

    private static double EAST() {
        return Math.toRadians(EAST_LONGTITUDE);
    }

    private static double SOUTH() {
        return Math.toRadians(SOUTH_LATITUDE);
    }

    private static double WEST() {
        return Math.toRadians(WEST_LONGTITUDE);
    }


    /**
     * x counts from the west edge and y downward from the north edge, matching bitmap row order. A
     * point on the north-west corner gives (0, 0). Points outside the box give negative or
     * beyond-size values, with no clamping.
     */
    public static Pair<Integer, Integer> getImageCoordinatesForGeoCoordinates(LatLng latLng, Bitmap bmp) {
        int mapImageWidth = bmp.getWidth();
        int mapImageHeight = bmp.getHeight();
        double x_scale = mapImageWidth / (EAST() - WEST());
        double y_scale = mapImageHeight / (MAX_Y - MIN_Y);
        double longitude = Math.toRadians(latLng.longitude);
        double latitude = mercatorY(Math.toRadians(latLng.latitude));
        return new Pair<>(
            (int) Math.round(x_scale * (longitude - WEST())),
            (int) Math.round(y_scale * (MAX_Y - latitude))
        );
    }
}
