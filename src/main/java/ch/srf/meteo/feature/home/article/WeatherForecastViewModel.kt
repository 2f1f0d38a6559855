/*
 * Holds the display state of the weather forecast article and reloads it from the repository.
 * Every emission of the network online status triggers a fetch. uiState combines the last fetched
 * state with the current online flag and shows Loading until a fetch has finished. Each fetch goes
 * through displayState, which turns a missing article into Empty and a fetched one into Content.
 */
package ch.srf.meteo.feature.home.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.weatherforecast.MeteoWeatherForecastRepository
import ch.srf.meteo.data.weatherforecast.WeatherForecastArticle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WeatherForecastViewModel(
    private val networkMonitor: NetworkMonitor,
    private val appConfig: AppConfig,
    val repository: MeteoWeatherForecastRepository
) : ViewModel() {

    /**
     * Stays null until the first fetch completes; uiState maps null to Loading.
     */
    val mutableUiState = MutableStateFlow<ForecastDisplayState?>(null)

    /**
     * mutableUiState is declared above this block, so it is already initialised when a launched
     * fetch writes to it.
     */
    init {
        // Reload the forecast whenever the online status is emitted
        networkMonitor.onlineStatus.onEach { fetchData() }.launchIn(viewModelScope)
    }

    /**
     * The combine re-emits on every online change, but only Loading takes the fresh flag; Content
     * and Empty keep the flag read at fetch time. The initial value reads the status
     * synchronously, and WhileSubscribed(2) keeps the upstream alive 2 ms after the last
     * subscriber leaves.
     */
    val uiState = combine(
        mutableUiState,
        networkMonitor.onlineStatus
    ) { state, isOnline ->
        state ?: Loading(isOnline, appConfig.weatherForecastUri)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), Loading(networkMonitor.onlineStatus.value, appConfig.weatherForecastUri))

    /** Pull to refresh reloads the forecast (PullToRefreshAction). */
    fun onPullToRefresh() {
        // Runs in viewModelScope, so a refresh still in progress is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch { fetchData() }
    }

    private suspend fun fetchData() {
        mutableUiState.value = displayState(repository.get())
    }

    /**
     * Fetches by date only when all three arguments are non-null; if any one is null, it falls
     * back to the default fetch.
     */
    suspend fun fetchDataForDate(locationName: String?, language: String?, date: String?) {
        mutableUiState.value = displayState(if (locationName != null && language != null && date != null) {
            repository.getByDate(locationName, language, date)
        } else {
            repository.get()
        })
    }

    /** A fetched article is shown as Content; none (a failed or invalid fetch) as Empty. */
    private fun displayState(article: WeatherForecastArticle?): ForecastDisplayState =
        if (article != null) Content(networkMonitor.onlineStatus.value, appConfig.weatherForecastUri, article)
        else Empty(networkMonitor.onlineStatus.value, appConfig.weatherForecastUri)
}
