/*
 * Holds one OfflineFirstWeatherLocationRepository in a public final field, set once by the
 * constructor; the class has no other behaviour.
 */
package ch.srf.meteo.feature.common.favorites;

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository;

public final class FavoritesLocationHolder {
    public final OfflineFirstWeatherLocationRepository location;

    public FavoritesLocationHolder(OfflineFirstWeatherLocationRepository location) {
        this.location = location;
    }
}
