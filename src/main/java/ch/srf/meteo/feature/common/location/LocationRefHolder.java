/*
 * Holds one OfflineFirstWeatherLocationRepository in a public final field set once by the
 * constructor, with no behaviour of its own.
 */
package ch.srf.meteo.feature.common.location;

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository;

public final class LocationRefHolder {
    public final OfflineFirstWeatherLocationRepository location;

    public LocationRefHolder(OfflineFirstWeatherLocationRepository location) {
        this.location = location;
    }
}
