/*
 * Grid item for the favourites view, pairing a weather location with its list of day forecasts.
 * Both can be replaced through the setters, and the list is held as passed, without copying.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public class WeatherDaysForcast implements FavoriteGridItem {
    private List<ForecastDay> mForecasts;
    private WeatherLocation mWeatherLoc;

    public WeatherDaysForcast(WeatherLocation _weatherLoc, List<ForecastDay> _forecasts) {
        mWeatherLoc = _weatherLoc;
        mForecasts = _forecasts;
    }

    public WeatherLocation getWeatherLoc() {
        return mWeatherLoc;
    }

    public void setWeatherLoc(WeatherLocation _weatherLoc) {
        mWeatherLoc = _weatherLoc;
    }

    public List<ForecastDay> getForecasts() {
        return mForecasts;
    }

    public void setForecasts(List<ForecastDay> _forecasts) {
        mForecasts = _forecasts;
    }
}
