/*
 * Builds the state behind a CMS web content screen from its navigation route. The route's category
 * and article names form a page URL on the configured CMS host, and WebContentFlow turns that URL
 * plus the network monitor's online status into content states, shared as a StateFlow. A second
 * StateFlow carries the authentication state of the first stored credential. Both run in
 * viewModelScope, stop 2 ms after the last subscriber leaves and restart on the next subscription.
 * The other constructor values are exposed as they are for the screen to use.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.navigation.CmsWebContentByWeblink
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.net.URL

internal class CmsWebContentViewModel(
    savedStateHandle: SavedStateHandle,
    config: AppConfig,
    networkMonitor: NetworkMonitor,
    appInfo: GetAppInfo,
    repository: CmsWebContentClient,
    val reporter: NetworkListener,
    val videoPlayer: PillarboxExoPlayer,
    authCredentials: GetAllAuthCredentials,
    val logout: Logout,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    val appConfig: AppConfig,
    val environment: SrfEnvironment,
    val logOpenLinkEvent: LogOpenLinkEvent,
) : ViewModel() {

    /**
     * A new cache is created for each ViewModel instance and kept for its whole lifetime.
     */
    val webViewCache: WebViewCache

    val authenticationState: StateFlow<AuthenticationState>

    val cmsContentState: StateFlow<CmsWebContentState>

    init {
        // Decodes the type-safe route from the saved state, so the screen must have been opened
        // with the arguments of a CmsWebContentByWeblink route.
        val navigationArgument = savedStateHandle.toRoute<CmsWebContentByWeblink>()

        webViewCache = WebViewCache()

        // An empty credential list maps to Unknown, which is also the value before the first
        // emission; with several credentials only the first is used.
        authenticationState =
            authCredentials()
                .map { it.firstOrNull()?.toAuthenticationState() ?: AuthenticationState.Unknown }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(2),
                    initialValue = AuthenticationState.Unknown
                )

        val seoPart = navigationArgument.categoryName
        val teaserGroup = navigationArgument.articleName

        val url = URL("https://${config.cmsHost}/meteo/$seoPart/$teaserGroup")
        val cmsHost = CmsHost(config.cmsHost)
        val variant = WebViewVariant.Standard

        // The initial CmsLoading takes the online value read at construction time and a Meteo MAP
        // URN on the same host and variant as the later content; subscribers see it until
        // WebContentFlow emits its first state.
        cmsContentState =
            WebContentFlow(
                networkMonitor.onlineStatus,
                repository,
                url,
                config.cmsHost,
                variant,
                appInfo
            ).stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(2),
                initialValue = CmsLoading(
                    initialValue = networkMonitor.onlineStatus.value,
                    webViewResource = WebViewResource.Cms(
                        urn = UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAP, "")),
                        host = cmsHost,
                        variant = variant
                    ),
                    null,
                    shouldCache = true,
                )
            )
    }
}
