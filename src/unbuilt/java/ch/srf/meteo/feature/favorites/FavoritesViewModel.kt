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
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class FavoritesViewModel(
    val appContainer: AppContainer,
    networkMonitor: NetworkMonitor,
    val favoritesRepository: FavoritesLocationHolder,
    val favoritesUpdater: FavoritesStore,
    val locationRepository: LocationRefHolder,
    val pushSettings: UpdatePushTag,
    val animationsContainer: AppContainer,
    animationsSettings: AnimationsWeatherIconPreferences
) : ViewModel() {

    /**
     * Created per ViewModel, so refresh state is not shared between screens.
     */
    val refreshController = RefreshState()
    val editStatus = FavoriteAlertController()

    init {

        // true is the value held until animationsSettings.activatedState first emits.
        animationsSettings.activatedState.stateIn(viewModelScope, kotlinx.coroutines.flow.Q_2.a(2), true)
    }

    /**
     * Built once at construction; later reads get this same StateFlow.
     */
    val uiState: StateFlow<UiState> = run {

        // combine emits only after each of the four flows has emitted at least once; until then
        // LoadingState is shown.
        combine(
            appContainer.favoritesState,
            networkMonitor.onlineStatus,
            refreshController.state,
            editStatus.state,
            FavoritesViewModelUiStateTransform(5)
        ).stateIn(
            viewModelScope,
            kotlinx.coroutines.flow.Q_2.a(2),
            LoadingState(networkMonitor.onlineStatus.value)
        )
    }
}
