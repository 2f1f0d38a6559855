/*
 * Provides the background screen's state as StateFlows that run only while collected and restart
 * from their initial values when collection resumes. At creation a coroutine loads the app info
 * into pendingRequest, a Compose snapshot state, and only then synchronizes access tokens. uiState
 * combines network status with snapshotFlow over that state, skipping nulls, so it stays a
 * LoadingState until the app info arrives and becomes a ContentState from then on. Injected
 * dependencies the screen needs are exposed as public properties.
 */
package ch.srf.meteo.feature.background

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.toAuthenticationItems
import ch.alririo.pillarbox.player.PillarboxPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class BackgroundViewModel @Inject constructor(
    appConfig: AppConfig,
    networkMonitor: NetworkMonitor,
    appInfoSource: GetAppInfo,
    val reporter: NetworkListener,
    val videoPlayer: PillarboxPlayer,
    val autoReloadTimeout: GetAutoReloadTimeout,
    val clock: Clock,
    val logout: Logout,
    credentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    val environment: SrfEnvironment,
    val openLinkEvent: LogOpenLinkEvent,
) : ViewModel() {
    /**
     * One cache per view model instance, so it lives as long as the view model does.
     */
    val webViewCache = WebViewCache()
    /**
     * Stays null until the init coroutine stores the loaded app info. Each later non-null value
     * produces a new ContentState.
     */
    val pendingRequest: MutableState<AppInfo?> = mutableStateOf(null)

    /**
     * This feeds the combine in uiState and also gives LoadingState its isOnline value at the
     * moment uiState is created.
     */
    val networkStatus: StateFlow<Boolean> = networkMonitor.onlineStatus

    /**
     * Content User State of Layout UI
     */
    val uiState: StateFlow<BackgroundContent> =
        combine(
            networkStatus,
            snapshotFlow { pendingRequest.value }.filterNotNull(),
        ) { isOnline, appInfo ->
            ContentState(
                isOnline = isOnline,
                urn = appConfig.backgroundUrn,
                host = CmsHost(appConfig.cmsHost),
                appInfo = appInfo,
            )
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue =
                LoadingState(
                    isOnline = networkStatus.value,
                    host = CmsHost(appConfig.cmsHost),
                    urn = appConfig.backgroundUrn,
                ),
            )

    /**
     * The two calls run one after the other in one coroutine, so token synchronization starts only
     * after appInfoSource returns.
     */
    init {
        viewModelScope.launch {
            pendingRequest.value = appInfoSource()
            synchronizeAccessTokens()
        }
    }

    /**
     * Every credentials emission becomes a Ready state. The state stays Unknown until the first
     * emission after a subscriber starts the flow.
     */
    val authenticationState: StateFlow<AuthenticationState> =
        credentials()
            .map { AuthenticationState.Ready(it.toAuthenticationItems()) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = AuthenticationState.Unknown,
            )

    fun onSerializationError(error: WebViewEvent.BridgeError) {
    }
}
