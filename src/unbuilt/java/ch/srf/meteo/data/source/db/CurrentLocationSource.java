package ch.srf.meteo.data.source.db;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

public final class CurrentLocationSource {
    public final WeatherLocationDao dao;
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public CurrentLocationSource(WeatherLocationDao dao, DataStoreMeteoAppPreferencesProvider preferences) {
        this.dao = dao;
        this.preferences = preferences;
    }

    /**
     * Derives the location stream from the show-favorites-on-maps preference flow, through a
     * flat-map block built with this source.
     */
    public final kotlinx.coroutines.flow.g_2 observeLocation() {
        return kotlinx.coroutines.flow.i.n(kotlinx.coroutines.flow.i.A(this.preferences.doShowFavoritesOnMapsFlow,
                new CurrentLocationProviderImpl$load$$inlined$flatMapLatest$1(null, this)));
    }
}
