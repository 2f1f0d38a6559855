/*
 * Holds the maps screen state by fetching current rain layers, preloading their bitmaps and
 * publishing one combined UI state. fetchData writes Compose snapshot state, which snapshotFlow
 * turns into flows that combine merges with the refresh flag, the auto-reload timeout and favorite
 * locations. A fetch starts once at construction and again on every online emission. The combined
 * flow runs only while collected and stops five seconds after the last collector leaves.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.common.rain.GetCurrentRainLayers
import ch.srf.meteo.feature.common.refresh.RefreshState
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.rain.BitmapPreloader
import java.time.Clock
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class MapsViewModel constructor(
    private val mapDataRepository: GetCurrentRainLayers,
    animationsWeatherIconPref: AnimationsWeatherIconPreferences,
    private val mapTeaserConfig: MapTeaserConfig,
    networkMonitor: NetworkMonitor,
    private val clock: Clock,
    val configRepository: AppConfig,
    private val preloadBitmaps: BitmapPreloader,
    private val getAutoReloadTime: GetAutoReloadTimeout,
    exceptionReporter: NetworkListener,
    locationRepository: OfflineFirstWeatherLocationRepository
) : ViewModel() {

    /**
     * Teaser groups carry the clock's current instant; fetchData rebuilds them after each fetch,
     * so the instant marks the latest fetch.
     */
    private val teaserState = mutableStateOf(MapTeaserGroups(mapTeaserConfig.groups, Instant.now(clock)))
    private val uiState = mutableStateOf<CurrentRainLayerInfoState>(CurrentRainLayerInfoState.Loading)
    private val refreshState = RefreshState()
    private val onlineStatus = networkMonitor.onlineStatus

    /**
     * combine emits only after all five sources have emitted at least once; until then collectors
     * see initialValue, with Idle rain data and the configured timeout.
     */
    val uiStateFlow: StateFlow<MapsUiState> = combine(
        refreshState.isRefreshing,
        snapshotFlow { uiState.value },
        snapshotFlow { teaserState.value },
        getAutoReloadTime(),
        locationRepository.favorites,
        ::produceUiState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MapsUiState(
            isRefreshing = refreshState.isRefreshing.value,
            mapTeaserGroups = teaserState.value,
            rainMapData = TeaserContent.Idle,
            refreshInterval = configRepository.autoReloadTimeout
        ),
    )

    init {
        viewModelScope.launch {
            fetchData()
        }
        // False emissions are ignored; each true emission runs a full fetch, independently of the
        // fetch launched above.
        onlineStatus.onEach { isOnline ->
            if (isOnline) fetchData()
        }.launchIn(viewModelScope)
    }

    /**
     * Favorites only reach the UI when rain data is Content; Error and Loading drop them.
     */
    private fun produceUiState(
        isRefreshing: Boolean,
        rainLayerInfo: CurrentRainLayerInfoState,
        teaserGroups: MapTeaserGroups,
        autoReloadTime: Duration,
        favorites: List<*>
    ): MapsUiState = MapsUiState(
        isRefreshing = isRefreshing,
        mapTeaserGroups = teaserGroups,
        rainMapData = when (rainLayerInfo) {
            is CurrentRainLayerInfoState.Content -> MapsContent(mapData = rainLayerInfo.mapData, favorites = favorites)
            CurrentRainLayerInfoState.Error -> TeaserContent.Error
            // Loading maps to Idle, so the teaser shows no content while a fetch is running.
            CurrentRainLayerInfoState.Loading -> TeaserContent.Idle
        },
        refreshInterval = autoReloadTime
    )

    private suspend fun fetchData() {
        // Resetting to Loading first makes every refetch, including reconnects, briefly show Idle.
        uiState.value = CurrentRainLayerInfoState.Loading

        // Requests layers spanning one hour; a null result becomes the Error state.
        val newMapData = mapDataRepository(1.toDuration(DurationUnit.HOURS))
        val content = if (newMapData == null) CurrentRainLayerInfoState.Error else {
            // Warm the bitmap cache with every layer of the timeline
            val urls = newMapData.timeLineFrames.map { it.layers.map { it.uri } }.flatten()
            // All frames' layer URLs are flattened in frame order, e.g. two frames of three layers
            // give six URLs.
            preloadBitmaps.preloadBitmaps(ArrayList(urls))
            CurrentRainLayerInfoState.Content(mapData = newMapData)
        }
        uiState.value = content
        // Teaser groups are rebuilt even when the fetch ended in Error.
        teaserState.value = MapTeaserGroups(mapTeaserConfig.groups, Instant.now(clock))
    }
}
