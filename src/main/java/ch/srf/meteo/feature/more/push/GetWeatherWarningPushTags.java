/*
 * Builds the flow of warning push tags from the favorite locations, the current user location and
 * the two location push preferences. Favorites go through two TagFlowMapper instances, kind 0 for
 * medium and high and kind 1 for low. FavoriteLocationTagsMerge joins their two lists. The current
 * location and the low and high flags go to UserLocationTagsSelector. MergeWarningPushTags then
 * joins the favorite list with the user tag set into one value.
 */
package ch.srf.meteo.feature.more.push;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;
import ch.srf.meteo.feature.common.location.LocationRefHolder;
import featuretoggles.FeatureToggles;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GetWeatherWarningPushTags {
    public final FeatureToggles dispatcher;
    public final LocationRefHolder favoriteLocations;
    public final DataStoreMeteoAppPreferencesProvider preferences;
    public final LocationRefHolder userLocations;

    public GetWeatherWarningPushTags(LocationRefHolder favoriteLocations, LocationRefHolder userLocations, DataStoreMeteoAppPreferencesProvider preferences, FeatureToggles dispatcher) {
        this.favoriteLocations = favoriteLocations;
        this.userLocations = userLocations;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
    }

    /**
     * Each call wires a new flow chain, and no tags are computed until the returned flow is
     * collected.
     */
    public final Flow invoke() {
        Flow favoriteClockFlow = this.favoriteLocations.location.getFavorites();
        // Each mapper gets its own push location flow, so the two mappers never share a wrapper.
        Flow mediumAndHighLocations = FavoritePushLocationsKt.favoritePushLocations(favoriteClockFlow);
        TagFlowMapper mediumAndHighTags = new TagFlowMapper(mediumAndHighLocations, 0);

        Flow lowLocations = FavoritePushLocationsKt.favoritePushLocations(favoriteClockFlow);
        TagFlowMapper lowTags = new TagFlowMapper(lowLocations, 1);

        FavoriteLocationTagsMerge favoriteMerge = new FavoriteLocationTagsMerge();
        // combine emits nothing until both tag flows have produced a value. After that it
        // re-merges on every change to either side, so a new low list is paired with the last
        // medium and high list.
        Flow favoriteFlow = FlowKt.combine(mediumAndHighTags, lowTags,
                (mediumAndHigh, low, continuation) -> favoriteMerge.invoke((java.util.List) mediumAndHigh, (java.util.List) low));

        Flow userClockFlow = this.userLocations.location.getCurrent();
        DataStoreMeteoAppPreferencesProvider prefs = this.preferences;

        // The lambda reads the user location and the two preference flags (low first) to build
        // the user location tags.
        UserLocationTagsSelector selector = new UserLocationTagsSelector();
        Flow userFlow = FlowKt.combine(userClockFlow, prefs.getAreLocationPushesForLowWarningsEnabled(), prefs.getAreLocationPushesForHighWarningsEnabled(),
                (location, low, high, continuation) -> selector.getTags((app.weather.WeatherLocation) location, (Boolean) low, (Boolean) high, (kotlin.coroutines.Continuation) continuation));
        
        MergeWarningPushTags warningMerge = new MergeWarningPushTags();
        // distinctUntilChanged drops a merged result equal to the previous one, so a preference
        // change that leaves the tags the same reaches no collector.
        return FlowKt.distinctUntilChanged(FlowKt.combine(favoriteFlow, userFlow,
                (favoriteTags, userTags, continuation) -> warningMerge.invoke((java.util.List) favoriteTags, (java.util.Set) userTags)));
    }
}
