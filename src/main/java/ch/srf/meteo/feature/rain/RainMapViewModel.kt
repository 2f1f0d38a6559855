/*
 * Builds the rain map screen state from the chosen frame time, favorite locations, online status
 * and animation setting, and loads the map layers. Fetched map data is cached in mapData and
 * shared by the state flow and by loads. A load stores the data, preloads the layer images and
 * then sets the timestamp, which makes uiState recompute.
 */
package ch.srf.meteo.feature.rain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.legend.MapData
import app.weather.WeatherLocation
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RainMapViewModel (
        networkMonitor: NetworkMonitor,
        offlineRepository: OfflineFirstWeatherLocationRepository,
        private val animationsPreferences: AnimationsWeatherIconPreferences,
        private val mapLayerUseCase: MapLocationUseCase,
        private val rainLayerSource: BitmapPreloader,
        val locationPermission: LocationEventHolder,
        val appConfig: AppConfig
    ) : ViewModel() {

    /**
     * Lets loadRainLayerData skip a call while this job is active; a finished or cancelled job
     * allows a new load.
     */
    private var rainLayerJob: Job? = null
    private val selectedTimestamp = MutableStateFlow<Long?>(null)

    /**
     * The animations setting is not read, but each change re-emits the state. The initial Loading
     * state carries the current online status.
     */
    val uiState: StateFlow<RainState> = combine(
            selectedTimestamp,
            offlineRepository.favorites,
            networkMonitor.onlineStatus,
            animationsPreferences.preferences.areWeatherIconAnimationsEnabled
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
        // Runs for the ViewModel's whole life, whether or not uiState has subscribers.
        networkMonitor.onlineStatus
            .onEach { handleOnlineStatus(it) }
            .launchIn(viewModelScope)
    }

    fun loadRainLayerData(timestamp: Long?) {
        // A load that is still running is not restarted
        if (rainLayerJob?.isActive == true) return

        rainLayerJob = viewModelScope.launch {
            loadRainLayer(timestamp)
        }
    }

    /** The rain map group's frames, layers and legend, as last loaded; null until a load succeeded. */
    private var mapData: MapData? = null

    // The state the screen shows. Data not loaded yet is fetched here, so the first subscriber gets
    // the map or the error state.
    private suspend fun rainUiState(
        timestamp: Long?,
        favorites: List<WeatherLocation>,
        onlineStatus: Boolean,
    ): RainState {
        // A failed fetch is not cached, so the next emission of any source tries again.
        val data = mapData ?: fetchMapData().also { mapData = it }
            ?: return RainStateError(onlineStatus)
        return RainMapContent(
            onlineStatus,
            animationsPreferences.preferences.doShowFavoritesOnMapsFlow.first(),
            ArrayList(favorites),
            data,
        )
    }

    // Coming online loads the layers when none are loaded yet.
    private fun handleOnlineStatus(isOnline: Boolean) {
        if (isOnline && mapData == null) loadRainLayerData(selectedTimestamp.value)
    }

    // Loads the layers again, preloads their images and keeps the given frame selected.
    private suspend fun loadRainLayer(timestamp: Long?) {
        // A missing URN or failed fetch leaves the old data and timestamp as they were.
        val data = fetchMapData() ?: return
        mapData = data
        // With 2 frames of 3 layers each, six URIs go in one list, frame by frame.
        rainLayerSource.preloadBitmaps(data.timeLineFrames.flatMapTo(ArrayList()) { frame -> frame.layers.map { it.uri } })
        // A MutableStateFlow ignores a value equal to its current one, so the same timestamp again
        // triggers no new state.
        selectedTimestamp.value = timestamp
    }

    /**
     * Null when the config has no precipitation map URN.
     */
    private suspend fun fetchMapData(): MapData? =
        mapLayerUseCase.config.precipMapUrn?.let { mapLayerUseCase.repository(it) }
}
