/*
 * Supplies the about screen's state and the services it hands to the web view. The content state
 * comes from mapping each connectivity value to CMS content for a URN taken from the app config.
 * The authentication state comes from mapping the stored credentials. Both flows run in
 * viewModelScope only while collected and start from a placeholder value.
 */
package ch.srf.meteo.feature.more.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.cmswebcontent.CmsContent
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentState
import ch.alririo.pillarbox.player.PillarboxPlayer
import ch.srf.android.network.toUrnResource

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.URI
import java.time.Clock

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
internal class AboutUsViewModel @Inject constructor(
    appConfig: AppConfig,
    networkMonitor: NetworkMonitor,
    appInfoSource: GetAppInfo,
    val reporter: NetworkListener,
    val videoPlayer: PillarboxPlayer,
    val autoReloadTimeout: GetAutoReloadTimeout,
    val clock: Clock,
    val logout: Logout,
    getAllAuthCredentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    val configRepository: AppConfig,
    val srfEnvironment: SrfEnvironment,
    val logOpenLinkEvent: LogOpenLinkEvent,
) : ViewModel() {

    /**
     * One cache per view model instance, kept for as long as the view model lives.
     */
    val webViewCache = WebViewCache()
    val connectivityState: StateFlow<Boolean> = networkMonitor.onlineStatus
    /**
     * Assigned in the init block below. That block runs after connectivityState is set, because
     * property initializers and init blocks run in declaration order.
     */
    val webContentState: StateFlow<CmsWebContentState>

    init {
        val cmsHost = CmsHost(appConfig.cmsHost)
        val rootUrl = URI(appConfig.meteoTeamUrn)
        // The configured meteo team URN must convert to an Srf URN resource, or this cast throws
        // while the view model is created.
        val urn = rootUrl.toUrnResource() as UrnResource.Srf
        val variant = WebViewVariant.Light

        // Until the first mapped value arrives, subscribers see CmsLoading with the current
        // connectivity and the same Cms resource, so the screen's cast to a Cms resource holds
        // from the start. WhileSubscribed with defaults stops upstream collection as soon as the
        // last subscriber leaves.
        webContentState =
            flow<CmsContent> {
                // connectivityState is a StateFlow, so its current value is mapped at once on
                // collection, then every later change.
                connectivityState.collect(
                    AboutUsContentMapper(
                        upstream = this,
                        urn = urn,
                        cmsHost = cmsHost,
                        variant = variant,
                        appInfoSource = appInfoSource,
                    ),
                )
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = CmsLoading(
                    connectivityState.value,
                    WebViewResource.Cms(urn = urn, host = cmsHost, variant = variant),
                    isPullToRefresh = true,
                ),
            )
    }

    /**
     * Declared after init, so it is initialized after webContentState. It stays Unknown until the
     * credentials flow emits, then becomes Ready.
     */
    val authenticationState: StateFlow<AuthenticationState> = getAllAuthCredentials().let { credentials ->
        flow<AuthenticationState> { credentials.collect(AuthenticationStateMapper(this)) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AuthenticationState.Unknown)

    /**
     * Only the bridge error's throwable is passed on to the reporter.
     */
    fun onSerializationError(error: WebViewEvent.BridgeError) {
        reporter.report(error.throwable)
    }
}
