package ch.srf.meteo.feature.localforecast

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.source.config.ConfigProviders
import ch.srf.meteo.data.source.db.SetLocationFavorite
import push.PushTagUpdate
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.common.refresh.RefreshState
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import ch.srf.meteo.navigation.LocalForecast
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.weather.LocationId
import java.time.Instant
import java.time.LocalDateTime
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation

public class LocalForecastViewModel(
    savedStateHandle: SavedStateHandle,
    networkMonitor: NetworkMonitor,
    getLocalForecastWeatherLocation: GetLocalForecastWeatherLocation,
    public val updateWeatherLocation: UpdateWeatherLocation,
    public val locationRepository: LocationRefHolder,
    public val favoritesRepository: FavoritesStore,
    public val pushRepository: UpdatePushTag,
    public val reporter: NetworkListener,
    public val configSource: ConfigProviders,
    animationsSettings: AnimationsWeatherIconPreferences,
    public val preferences: DataStoreMeteoAppPreferencesProvider
) : ViewModel() {
    /**
     * The route arguments are read from the saved state, so they are still there after the process
     * is recreated.
     */
    public val route: LocalForecast = savedStateHandle.toRoute<LocalForecast>()

    public val refreshState: RefreshState = RefreshState()

    init {
        // Shares the animations setting in the view model scope
        animationsSettings.preferences.areWeatherIconAnimationsEnabled.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            true
        )
    }

    /**
     * The UI state stays Loading, with the current online flag, until all three flows have
     * emitted. The upstream keeps running for 5 s after the last collector leaves, so a quick
     * resubscribe does not restart the location flow.
     */
    public val uiState: StateFlow<LocalForecastState> = combine(
        getLocalForecastWeatherLocation(LocationId(route.locationId)),
        refreshState.isRefreshing,
        networkMonitor.onlineStatus,
        ::produceUiState
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        LoadingState(networkMonitor.onlineStatus.value)
    )

    public val ratingOptions: List<Int> = listOf(5, 10, 25)

    /**
     * True only when the counter is exactly 5, 10 or 25, so a counter of 6 or 30 gives false.
     */
    public suspend fun showInAppRatingOnClose(): Boolean =
        ratingOptions.contains(preferences.increaseLocalForecastClosedCount())

    /**
     * For PullToRefreshCallback: the place is fetched anew while the refresh indicator shows.
     */
    public suspend fun runPullToRefresh() {
        refreshState.setRefreshing(1_000) { updateWeatherLocation(LocationId(route.locationId)) }
    }

    /**
     * For FavoriteToggleAction: a favourite is stored with the time it was favoured, and removing
     * one goes through the repository's unFavorite.
     */
    public fun onFavoriteToggle(location: LocalForecastWeatherLocation) {
        val repository = locationRepository.location
        viewModelScope.launch {
            if (location.isFavorite) {
                repository.unFavorite(location.id.value, location.pushInfo)
            } else {
                repository.database.clearFavorite(SetLocationFavorite(location.id.value, Instant.now(repository.clock)))
            }
        }
    }

    /** For ToggleShowInHomeCallback: the favourites store keeps the show-on-home flag. */
    public suspend fun runToggleShowInHome(id: String, isShown: Boolean) {
        favoritesRepository.setFavorite(id, isShown)
    }

    /** For UpdateTagCallback: the place's push setting follows the tag switch. */
    public suspend fun runTagUpdate(params: PushTagUpdate) {
        pushRepository(params)
    }

    /**
     * For uiState: no place (the server does not know it) is the error state; a place whose
     * forecast lacks days, hours or blocks never gets here (ForecastFilteringCollector holds it
     * back). The share link follows the web link the route declares for this screen.
     */
    private fun produceUiState(
        location: LocalForecastWeatherLocation?,
        isRefreshing: Boolean,
        isOnline: Boolean,
    ): LocalForecastState =
        if (location == null) {
            ErrorState(isOnline)
        } else {
            Content(
                isOnline = isOnline,
                weatherLocation = location,
                initialHour = route.initialHour?.let(LocalDateTime::parse),
                isRefreshing = isRefreshing,
                snowEnabled = location.forecast.hourly.forecasts.any { it.freshSnow != null },
                shareUri = Uri.parse("https://${configSource.cmsHost}/meteo/wetter/${Uri.encode(location.name.value)}/${location.id.value}"),
            )
        }
}
