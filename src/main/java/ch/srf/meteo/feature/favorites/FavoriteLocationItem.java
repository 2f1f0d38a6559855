/*
 * Holds one OfflineFirstWeatherLocationRepository, set once by the constructor and exposed as the
 * final public field location.
 */
package ch.srf.meteo.feature.favorites;

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository;

public final class FavoriteLocationItem {

    public final OfflineFirstWeatherLocationRepository location;

    public FavoriteLocationItem(OfflineFirstWeatherLocationRepository repository) {
        this.location = repository;
    }
}
