/*
 * Pairs one weather location with its list of warnings. Both are stored exactly as passed to the
 * constructor, and there are no setters.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public class WarningCenterItem {

    private WeatherLocation mLocation;
    private List<WeatherWarning> mWarnings;

    public WarningCenterItem(WeatherLocation _loc, List<WeatherWarning> _list) {
        mLocation = _loc;
        mWarnings = _list;
    }

    public WeatherLocation getLocation() {
        return mLocation;
    }

    public List<WeatherWarning> getWarnings() {
        return mWarnings;
    }

}
