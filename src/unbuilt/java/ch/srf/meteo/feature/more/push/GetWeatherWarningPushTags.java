package ch.srf.meteo.feature.more.push;

import ch.srf.meteo.data.location.LocationFlow;
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;
import content.ErrorTeaserContent;
import kotlinx.coroutines.flow.D_2;
import kotlinx.coroutines.flow.E_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.i;

/**
 * Builds the flow of weather warning push tags from favourite locations, user locations and stored
 * preferences.
 */
public final class GetWeatherWarningPushTags {
    public final ErrorTeaserContent dispatcher;
    public final ch.srf.meteo.feature.common.location.LocationsUseCase favoriteLocations;
    public final DataStoreMeteoAppPreferencesProvider preferences;
    public final ch.srf.meteo.feature.common.location.LocationsUseCase userLocations;

    public GetWeatherWarningPushTags(ch.srf.meteo.feature.common.location.LocationsUseCase favoriteLocations, ch.srf.meteo.feature.common.location.LocationsUseCase userLocations, DataStoreMeteoAppPreferencesProvider preferences, ErrorTeaserContent dispatcher) {
        this.favoriteLocations = favoriteLocations;
        this.userLocations = userLocations;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
    }

    /**
     * Each call builds a new, independent flow chain; nothing is collected until the returned flow
     * is.
     */
    public final Flow invoke() {
        LocationFlow favoriteClockFlow = this.favoriteLocations.locationProvider.favoriteClockFlow;
        // Each mapper gets its own b_2 instance, so the two mappers never share a wrapper.
        androidx.compose.material3.adaptive.b_2 collector = new androidx.compose.material3.adaptive.b_2(favoriteClockFlow, 20);
        // Kind 0 selects MediumAndHighTagsCollector, kind 1 selects LowTagsCollector.
        TagFlowMapper favoriteTags = new TagFlowMapper(collector, 0);

        androidx.compose.material3.adaptive.b_2 collector2 = new androidx.compose.material3.adaptive.b_2(favoriteClockFlow, 20);
        TagFlowMapper userTags = new TagFlowMapper(collector2, 1);

        GetWeatherWarningPushTags$getFavoriteLocationTags$3 favoriteTransform = new GetWeatherWarningPushTags$getFavoriteLocationTags$3(3, null);
        E_2 favoriteFlow = new E_2(favoriteTags, userTags, favoriteTransform);

        LocationFlow userClockFlow = this.userLocations.locationProvider.userClockFlow;
        DataStoreMeteoAppPreferencesProvider prefs = this.preferences;

        // The lambda receives this, so it can reach the use case and preference fields while
        // building user location tags.
        D_2 userFlow = i.k(userClockFlow, prefs.initialHomePageFlow, prefs.installVersionFlow, new GetWeatherWarningPushTags$getUserLocationTags$1(this, null));
        
        GetWeatherWarningPushTags$invoke$1 flatTransform = new GetWeatherWarningPushTags$invoke$1(3, null);
        return i.n(new E_2(favoriteFlow, userFlow, flatTransform));
    }
}
