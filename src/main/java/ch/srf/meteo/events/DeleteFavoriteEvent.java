/*
 * Carries one WeatherDaysForcast to delete as a favorite. The constructor sets the value once, and
 * after that it is only read.
 */
package ch.srf.meteo.events;

import ch.srf.meteo.data.WeatherDaysForcast;

public class DeleteFavoriteEvent {

    private WeatherDaysForcast mWeatherLoc;

    public DeleteFavoriteEvent(WeatherDaysForcast _weatherDaysForcast) {
        mWeatherLoc = _weatherDaysForcast;
    }

    public WeatherDaysForcast getWeatherLoc() {
        return mWeatherLoc;
    }
}
