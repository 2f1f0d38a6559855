/*
 * Holds one shared float cell size of 24, plus a default that is set equal to it.
 */
package ch.srf.meteo.feature.localforecast.hours;

public abstract class HoursLayoutSizes {
    public static final float cellSize;
    public static final float cellSizeDefault;

    static {
        cellSize = 24;
        cellSizeDefault = cellSize;
    }
}
