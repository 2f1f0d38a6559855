package ch.srf.meteo.feature.rain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.data.map.usecase.MapLocationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RainMapViewModel (
        networkMonitor: NetworkMonitor,
        offlineRepository: OfflineFirstWeatherLocationRepository,
        animationsPreferences: AnimationsWeatherIconPreferences,
        private val mapLayerUseCase: MapLocationUseCase,
        private val rainLayerSource: BitmapPreloader,
        val locationPermission: LocationEventHolder,
        val appConfig: AppConfig
    ) : ViewModel() {

    /**
     * A completed or cancelled job no longer blocks a new load.
     */
    private var rainLayerJob: Job? = null
    private val selectedTimestamp = MutableStateFlow<Long?>(null)

    /**
     * The icon preference value is discarded; it only makes the state recompute. combine waits
     * until all four flows have emitted, so uiState shows the loading state until then. Upstream
     * collection stops as soon as the last subscriber leaves.
     */
    val uiState: StateFlow<RainState> = combine(
            selectedTimestamp,
            offlineRepository.favorites,
            networkMonitor.onlineStatus,
            animationsPreferences.preferences.iconFlow
        ) { timestamp, favorites, onlineStatus, _ ->
            rainUiState(
                timestamp = timestamp,
                favorites = favorites,
                onlineStatus = onlineStatus
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RainStateLoading(networkMonitor.onlineStatus.value)
        )

    init {
        // This runs for the whole ViewModel lifetime, whether or not anything collects uiState.
        networkMonitor.onlineStatus
            .onEach { handleOnlineStatus(it) }
            .launchIn(viewModelScope)
    }

    /**
     * While a load is active, further calls are dropped rather than queued, so a different
     * timestamp passed then is ignored.
     */
    fun loadRainLayerData(timestamp: Long?) {
        // A load that is still running is not restarted
        if (rainLayerJob?.isActive == true) return

        rainLayerJob = viewModelScope.launch {
            loadRainLayer(timestamp)
        }
    }

}
