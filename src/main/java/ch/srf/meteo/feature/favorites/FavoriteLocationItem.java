package ch.srf.meteo.feature.favorites;

import ch.srf.meteo.data.location.WeatherLocationRepository;

/**
 * Holds a repository under the field name location.
 */
public final class FavoriteLocationItem {

    public final WeatherLocationRepository location;

    public FavoriteLocationItem(WeatherLocationRepository repository) {
        this.location = repository;
    }
}
