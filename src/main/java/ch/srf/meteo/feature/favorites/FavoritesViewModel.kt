package ch.srf.meteo.feature.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.feature.common.favorites.FavoriteAlertController
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.common.refresh.RefreshState
import ch.srf.meteo.feature.more.push.UpdatePushTag
import push.PushTagUpdate
import app.weather.AlarmRegionId
import app.weather.LocationId
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FavoritesViewModel(
    val appContainer: FavoriteLocationItem,
    networkMonitor: NetworkMonitor,
    val favoritesRepository: FavoritesLocationHolder,
    val favoritesUpdater: FavoritesStore,
    val locationRepository: LocationRefHolder,
    val pushSettings: UpdatePushTag,
    val animationsContainer: FavoriteLocationItem,
    animationsSettings: AnimationsWeatherIconPreferences
) : ViewModel() {

    /**
     * Created per ViewModel, so refresh state is not shared between screens.
     */
    val refreshController = RefreshState()
    internal val editStatus = FavoriteAlertController()

    init {

        // true is the value held until animationsSettings.activatedState first emits.
        animationsSettings.preferences.areWeatherIconAnimationsEnabled.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)
    }

    /**
     * Built once at construction; later reads get this same StateFlow.
     */
    val uiState: StateFlow<FavoritesUiState> = run {

        // combine emits only after each of the four flows has emitted at least once; until then
        // LoadingState is shown.
        combine(
            appContainer.location.favorites,
            networkMonitor.onlineStatus,
            refreshController.isRefreshing,
            editStatus.state,
            ::produceUiState
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            LoadingState(networkMonitor.onlineStatus.value)
        )
    }

    // The members below serve the screen's actions, over the repository the view model is given.

    /** Content once every flow has emitted; the favourites come in their stored order. */
    private fun produceUiState(
        favorites: List<app.weather.WeatherLocation>,
        isOnline: Boolean,
        isRefreshing: Boolean,
        addedFavoriteStatus: ch.srf.meteo.feature.common.favorites.FavoritesMarker,
    ): FavoritesUiState = Content(isOnline, isRefreshing, favorites, addedFavoriteStatus)

    /** Stores the order the list was dragged into: the first place gets rank 0. */
    suspend fun updateRanks(locations: List<FavoriteWeatherLocation>) {
        favoritesRepository.location.database.updateLocationRanks(locations.map { it.id })
    }

    /** Removes the favourite; its warning pushes are switched off with it. */
    suspend fun onRemoveFavoriteClick(locationId: String, alarmRegionId: AlarmRegionId?) {
        val repository = favoritesRepository.location
        val pushInfo = repository.favorites.first().find { it.id.value == locationId }?.pushInfo
        repository.unFavorite(locationId, pushInfo?.takeIf { it.alarmRegion.id == alarmRegionId })
    }

    suspend fun onToggleShowInHome(locationId: String, showInHome: Boolean) {
        // The favourites store keeps the show-on-home flag under this name.
        favoritesUpdater.setFavorite(locationId, showInHome)
    }

    suspend fun onPullToRefresh() {
        refreshController.setRefreshing(1_000) { favoritesRepository.location.updateAll() }
    }

    fun onTagUpdate(pushTagUpdate: PushTagUpdate) {
        viewModelScope.launch { pushSettings(pushTagUpdate) }
    }

    /** A favourite just added elsewhere: its alert shows when the place has a warning region. */
    fun onAddedFavoriteLocationIdChanged(locationId: String) {
        viewModelScope.launch {
            editStatus.selectLocation(LocationId(locationId), favoritesRepository.location.favorites.first())
        }
    }
}
