/*
 * Holds two maps as an immutable value, with equality, hashing and text all built from both
 * fields.
 */
package ch.srf.meteo.feature.localforecast;

import java.util.Map;

public final class DailyForecastData {
    public final Map indexByDay;
    public final Object forecastDayByDay;

    /**
     * The first argument is stored as forecastDayByDay and the second as indexByDay, both as
     * given.
     */
    public DailyForecastData(Map map, Map namedAreaWarningStates) {
        this.forecastDayByDay = map;
        this.indexByDay = namedAreaWarningStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyForecastData)) {
            return false;
        }
        DailyForecastData dailyForecastData = (DailyForecastData) obj;
        return forecastDayByDay.equals(dailyForecastData.forecastDayByDay) && indexByDay.equals(dailyForecastData.indexByDay);
    }

    @Override
    public final int hashCode() {
        // Example: a forecastDayByDay hash of 2 and an indexByDay hash of 5 give 2 * 31 + 5 = 67.
        // Both fields must be non-null here and in equals.
        return indexByDay.hashCode() + (forecastDayByDay.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DailyForecastData(forecastDayByDay=" + forecastDayByDay + ", indexByDay=" + indexByDay + ")";
    }
}
