/*
 * Holds the list of weather maps that Gson fills from the JSON key weatherMaps, and the getter
 * returns that list as read.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container for {@link WeatherMap}s.
 */
public class WeatherMapContainer {

    @SerializedName("weatherMaps")
    private List<WeatherMap> mWeatherMaps;

    public List<WeatherMap> getWeatherMaps() {
        return mWeatherMaps;
    }

}
