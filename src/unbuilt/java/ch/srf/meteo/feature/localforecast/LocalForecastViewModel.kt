package ch.srf.meteo.feature.localforecast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.network.Reporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.Preferences
import ch.srf.meteo.data.source.config.ConfigSource
import ch.srf.meteo.feature.common.favorites.FavoritesRepository
import ch.srf.meteo.feature.common.location.LocationRepository
import ch.srf.meteo.feature.common.refresh.RefreshState
import ch.srf.meteo.feature.more.animations.AnimationsSettings
import ch.srf.meteo.feature.more.push.PushRepository
import ch.srf.meteo.navigation.LocalForecast
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.weather.LocationId
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation

public class LocalForecastViewModel(
    savedStateHandle: SavedStateHandle,
    networkMonitor: NetworkMonitor,
    getLocalForecastWeatherLocation: GetLocalForecastWeatherLocation,
    public val updateWeatherLocation: UpdateWeatherLocation,
    public val locationRepository: LocationRepository,
    public val favoritesRepository: FavoritesRepository,
    public val pushRepository: PushRepository,
    public val reporter: Reporter,
    public val configSource: ConfigSource,
    animationsSettings: AnimationsSettings,
    public val preferences: Preferences
) : ViewModel() {
    /**
     * The route arguments are read from the saved state, so they are still there after the process
     * is recreated.
     */
    public val route: LocalForecast = savedStateHandle.toRoute<LocalForecast>()

    public val refreshState: RefreshState = RefreshState()

    init {
        // Shares the animations setting in the view model scope
        animationsSettings.repository.animationsEnabled.stateIn(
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
    public val uiState: StateFlow<LocalForecastUiState> = combine(
        getLocalForecastWeatherLocation(LocationId(route.locationId)),
        refreshState.isRefreshing,
        networkMonitor.isOnline,
        ::produceUiState
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        Loading(networkMonitor.isOnline.value)
    )

    public val ratingOptions: List<Int> = listOf(5, 10, 25)

    /**
     * True only when the counter is exactly 5, 10 or 25, so a counter of 6 or 30 gives false.
     */
    public suspend fun showInAppRatingOnClose(): Boolean =
        ratingOptions.contains(preferences.getRatingCounter())
}
