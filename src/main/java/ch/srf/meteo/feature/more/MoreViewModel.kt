/*
 * Builds the More screen state as a StateFlow by combining network status, a Compose-state flag
 * for environment switching and the auto-reload timeout. Each emission rebuilds MoreUiState,
 * taking the static entries from aboutInfo and the environment from the preferences repository.
 * Setting isChangingEnvState pushes a new state. Upstream collection runs only while the UI is
 * subscribed.
 */
package ch.srf.meteo.feature.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.autoreload.SetDevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.meteo.data.source.config.AppConfig

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import reporting.Reporter
import settings.SettingsSection

class MoreViewModel(
    networkMonitor: NetworkMonitor,
    commonPreferencesRepository: CommonPreferencesRepository,
    getAutoReloadTimeout: GetAutoReloadTimeout,
    setAutoReloadTimeout: SetDevAutoReloadTimeout,
    reporter: Reporter,
    val aboutInfo: SettingsSection,
    val trackingDataProvider: TrackingDataProvider,
    val configDataSource: AppConfig,
) : ViewModel() {
    /**
     * This is Compose state, not a flow; snapshotFlow below turns each write into a combine
     * emission, so toggling it refreshes uiState.
     */
    val isChangingEnvState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * combine emits only after all three sources have emitted once, and until then collectors see
     * initialValue. srfEnv is read on each emission rather than observed, so a new environment
     * value shows up only when another source emits.
     */
    val uiState =
        combine(
            networkMonitor.onlineStatus,
            snapshotFlow { isChangingEnvState.value },
            getAutoReloadTimeout(),
        ) { isOnline, isChangingEnv, autoReloadTimeout ->
            MoreUiState(
                isOnline = isOnline,
                appInfoEntry = aboutInfo.appInfoEntry,
                aboutEntries = aboutInfo.aboutEntries,
                configurationEntries = aboutInfo.configurationEntries(),
                autoReloadTimeout = autoReloadTimeout,
                srfEnv = commonPreferencesRepository.srfEnvironment,
                isChangingEnv = isChangingEnv,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = MoreUiState(
                isOnline = networkMonitor.onlineStatus.value,
                appInfoEntry = aboutInfo.appInfoEntry,
                aboutEntries = aboutInfo.aboutEntries,
                configurationEntries = aboutInfo.configurationEntries(),
                autoReloadTimeout = null,
                srfEnv = null,
                isChangingEnv = false,
            ),
        )
}
