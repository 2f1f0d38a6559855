/*
 * Gson wrapper for location search results, read from the JSON key "array_cellular" into a list of
 * SearchWeatherLocation. The list is null when the key is absent.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.data.location.SearchWeatherLocation;

import com.google.gson.annotations.SerializedName;

import de.obvovan.lib.backend.dataset.BasicDO;

import java.util.List;

public class WeatherLocations extends BasicDO {
    @SerializedName("array_cellular")
    private List<SearchWeatherLocation> mLocations;

    public List<SearchWeatherLocation> getLocations() {
        return mLocations;
    }

    public void setLocations(List<SearchWeatherLocation> _locations) {
        mLocations = _locations;
    }

    @Override
    public String toString() {
        return "WeatherLocations [mLocations=" + mLocations + "]";
    }
}
