package ch.srf.meteo.feature.more.push

import androidx.compose.material3.adaptive.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.feature.common.location.LocationRefHolder
import content.PushSettingsContent
import kotlinx.coroutines.flow.Q_2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PushSettingsViewModel(
    networkMonitor: NetworkMonitor,
    locationRefHolder: LocationRefHolder,
    content: PushSettingsContent,
    private val preferences: DataStoreMeteoAppPreferencesProvider
) : ViewModel() {

    /**
     * combine emits only after all four sources have produced a value, so until then collectors
     * get the loading state below, built from the online status read at construction time.
     */
    val uiState = combine(
        networkMonitor.onlineStatus,
        preferences.initialHomePageFlow,
        preferences.installVersionFlow,
        b_2(locationRefHolder.location.favorites, 20)
    ) { isOnline, initialHomePage, installVersion, favorites ->
        content.getLoadingPushState(isOnline, initialHomePage, installVersion, favorites)
    }
        .stateIn(
            scope = viewModelScope,
            started = Q_2.a(2),
            initialValue = LoadingPushState(
                networkMonitor.onlineStatus.value
            )
        )
}
