/*
 * Builds the list of push weather locations from three flows: the low-warning flag, the
 * high-warning flag and the favourite locations. FlowKt.combine emits only after each source has
 * produced a value, and then recomputes the list whenever any one of them emits.
 */
package ch.srf.meteo.feature.more.push.location;

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository;
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GetAllPushWeatherLocation {
    public final OfflineFirstWeatherLocationRepository locationRepository;
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public GetAllPushWeatherLocation(OfflineFirstWeatherLocationRepository locationRepository, DataStoreMeteoAppPreferencesProvider preferences) {
        this.locationRepository = locationRepository;
        this.preferences = preferences;
    }

    /**
     * Each call returns a new cold flow; the lambda ignores its continuation argument and casts
     * the latest three values before handing them to getAllPushWeatherLocation.
     */
    public Flow<java.util.List<ch.srf.meteo.feature.more.push.PushWeatherLocation>> invoke() {
        // The flags go in as getAllPushWeatherLocation reads them (low first), as UpdatePushTag stores them.
        return FlowKt.combine(preferences.getAreLocationPushesForLowWarningsEnabled(), preferences.getAreLocationPushesForHighWarningsEnabled(), locationRepository.getFavorites(),
                (low, high, favorites, continuation) -> GetAllPushWeatherLocationInvokeKt.getAllPushWeatherLocation((Boolean) low, (Boolean) high, (java.util.List) favorites));
    }
}
