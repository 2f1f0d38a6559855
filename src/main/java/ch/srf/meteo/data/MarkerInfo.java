/*
 * Gathers the values that MarkerFactory draws on one map marker: maximum and minimum temperature
 * plus wind speed, gust and direction. It reads them from either a day forecast or an hour
 * forecast, and the id and city name go to the AbstractMarker constructor.
 */
package ch.srf.meteo.data;

public final class MarkerInfo extends AbstractMarker {
    private Temperature mTemperatureMax;
    private Temperature mTemperatureMin;
    /**
     * Integer.MAX_VALUE stays as the "no value" marker when neither forecast is supplied.
     */
    private int mFfKmh = Integer.MAX_VALUE;
    private int mFxKmh = Integer.MAX_VALUE;
    private int mDdDeg = Integer.MAX_VALUE;

    public MarkerInfo(String _locationId, String _cityName,
                      ForecastDay mForecastDay, ForecastHour mForecastHour) {
        super(_locationId, _cityName);

        // A day forecast wins when both are given, and the hour forecast is then ignored.
        if (mForecastDay != null) {
            mTemperatureMax = mForecastDay.getMaxTemp();
            mTemperatureMin = mForecastDay.getMinTemp();
            mFfKmh = mForecastDay.getFfKmh();
            mFxKmh = mForecastDay.getFxKmh();
            mDdDeg = mForecastDay.getDdDeg();
        } else if (mForecastHour != null) {
            // An hourly entry has one temperature, which is stored as the maximum; the minimum
            // stays null, matching the max-only marker type.
            mTemperatureMax = mForecastHour.getTemp();
            mFfKmh = mForecastHour.getFfKmh();
            mFxKmh = mForecastHour.getFxKmh();
            mDdDeg = mForecastHour.getDdDeg();
        }
    }

    public Temperature getTemperatureMax() {
        return mTemperatureMax;
    }

    public Temperature getTemperatureMin() {
        return mTemperatureMin;
    }

    public int getFfKmh() {
        return mFfKmh;
    }

    public int getFxKmh() {
        return mFxKmh;
    }

    public int getDdDeg() {
        return mDdDeg;
    }
}
