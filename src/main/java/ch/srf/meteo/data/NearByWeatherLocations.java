/*
 * Gson wrapper for nearby locations, read from the JSON key "array_cellular" into a list of
 * GeoLocation. The list is null when the key is absent.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.data.location.GeoLocation;

import com.google.gson.annotations.SerializedName;

import de.obvovan.lib.backend.dataset.BasicDO;

import java.util.List;

public class NearByWeatherLocations extends BasicDO {
    @SerializedName("array_cellular")
    private List<GeoLocation> mLocations;

    public List<GeoLocation> getLocations() {
        return mLocations;
    }

    public void setLocations(List<GeoLocation> _locations) {
        mLocations = _locations;
    }

    @Override
    public String toString() {
        return "WeatherLocations [mLocations=" + mLocations + "]";
    }
}
