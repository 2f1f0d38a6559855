/*
 * Turns the stored current-location id into a stream of that location with its forecasts, through
 * a LoadLocationTransform that receives this source.
 */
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
     * Derives the location stream from the current-location-id preference flow, through a
     * flat-map block built with this source.
     */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.Flow<ch.srf.meteo.data.source.db.location.LocationWithForecasts> observeLocation() {
        // transformLatest cancels the block for an older id once a newer id arrives.
        // distinctUntilChanged then drops any emission equal to the one before it, so repeated ids
        // that give equal results emit only once.
        return (kotlinx.coroutines.flow.Flow) kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.transformLatest(this.preferences.getCurrentLocationIdFlow(),
                new LoadLocationTransform(null, this)));
    }
}
