/*
 * Builds the screen state for a CMS web page. The navigation route supplies the URN, the light or
 * standard variant and the title, and these are exposed as a WebContentSource state flow that
 * starts as CmsLoading. During init, network status, subscriber info and internal link, channel
 * and intent flows are combined. On each emission the view model either applies the link value to
 * the current state while online, or resets the state to a fresh CmsLoading while offline.
 * Credentials are mapped separately into an AuthenticationState flow.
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
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.network.toUrnResource
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.navigation.CmsWebContentScreen
import ch.srf.meteo.toAuthenticationItems
import ch.alririo.pillarbox.player.PillarboxExoPlayer

import java.net.URI
import java.time.Clock

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsWebContentViewModel2(
    savedStateHandle: SavedStateHandle,
    appConfig: AppConfig,
    networkMonitor: NetworkMonitor,
    val getAppInfo: GetAppInfo,
    val reporter: NetworkListener,
    val videoPlayer: PillarboxExoPlayer,
    val autoReloadTimeout: GetAutoReloadTimeout,
    val clock: Clock,
    private val logout: Logout,
    getAllAuthCredentials: GetAllAuthCredentials,
    private val openProfile: OpenProfile,
    private val synchronizeAccessTokens: SynchronizeAccessTokens,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    val trackingDataProvider: TrackingDataProvider,
    private val config: AppConfig,
    private val logOpenLinkEvent: LogOpenLinkEvent,
    val srfEnvironment: SrfEnvironment,
) : ViewModel() {

    private val navArgs = savedStateHandle.toRoute<CmsWebContentScreen>()

    internal val webViewCache = WebViewCache()

    val networkState = networkMonitor.onlineStatus

    val cmsHost: CmsHost = CmsHost(appConfig.cmsHost)

    /**
     * The route's URN must parse to an Srf resource; any other resource kind makes the cast throw,
     * so the view model cannot be constructed.
     */
    val urnResource: UrnResource.Srf = URI(navArgs.cmsUrn).toUrnResource() as UrnResource.Srf

    val webViewVariant: WebViewVariant = when (navArgs.isLightVariant) {
        true -> WebViewVariant.Light
        false -> WebViewVariant.Standard
    }

    /**
     * Starts as CmsLoading with the network status read once at construction; the combine in init
     * overwrites it from then on.
     */
    val contentFlow: MutableStateFlow<WebContentSource> = MutableStateFlow(
        CmsLoading(
            networkState.value,
            WebViewResource.Cms(urnResource, cmsHost, webViewVariant),
            null,
            navArgs.title,
        )
    )
    val contentState: StateFlow<WebContentSource> = contentFlow.asStateFlow()

    init {
        val webViewIntent = MutableStateFlow<WebViewIntent?>(null)
        val openLink = MutableStateFlow<String?>(null)
        val channelData = MutableStateFlow<ChannelData?>(null)
        val isSubscriberOfSchoolTv = MutableStateFlow<Boolean?>(null)

        viewModelScope.launch {
            // Each subscriber info emission refreshes the school TV flag and clears the pending
            // link and channel data, which makes the combine below run again with a null link.
            videoPlaybackSettingsManager.subscriberInfoFlow.collect {
                isSubscriberOfSchoolTv.value = videoPlaybackSettingsManager.isSchoolTvAccess
                openLink.value = null
                channelData.value = null
            }
        }

        // The lambda reads only isOnline and newTabUrl; the other three flows serve purely as
        // triggers for recomputation.
        combine(
            networkState,
            webViewIntent.asStateFlow(),
            openLink,
            channelData,
            isSubscriberOfSchoolTv,
        ) { isOnline, _, newTabUrl, _, _ ->
            contentFlow.value = if (isOnline) {
                // Online: the current state is kept and given the latest link through
                // updateOpenLink, including a null link after a subscriber change.
                contentState.value.updateOpenLink(newTabUrl)
            } else {
                // Offline: any loaded content is replaced by a new CmsLoading carrying isOnline =
                // false, so coming back online continues from this loading state.
                CmsLoading(
                    isOnline,
                    WebViewResource.Cms(urnResource, CmsHost(appConfig.cmsHost), webViewVariant),
                    null,
                    navArgs.title,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only the first credential's token decides the result: if the list is empty or that token is
     * null, the state is Ready with no items; otherwise every credential is converted. The state
     * stays Unknown until the first emission, and the upstream stops 2 ms after the last collector
     * leaves.
     */
    val authState: StateFlow<AuthenticationState> = getAllAuthCredentials.invoke()
        .map { credentials ->
            val token = credentials.firstOrNull()?.accessToken
            if (token == null) {
                AuthenticationState.Ready(emptyList())
            } else AuthenticationState.Ready(credentials.toAuthenticationItems())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), AuthenticationState.Unknown)

}
