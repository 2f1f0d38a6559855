package ch.srf.meteo.feature.cmswebcontent

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.CollectWebPageViews
import ch.srf.android.webview.CollectWebTrackingEvents
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.LocalNetworkListener
import ch.srf.android.webview.SrfWebView
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import kotlinx.coroutines.launch

/**
 * Written from its caller (CmsWebContentScreen): the CMS page in the app's web view (SrfWebView,
 * which shows the error content with retry when a load fails) under a top bar with the page's
 * title and, when sharing is on, a share button. The page's events go to the handlers the screen
 * hands in: articles and landing pages open in the app (the player's items cleared first, as
 * PlaybackUrnHandler and PlaybackUrnTitleHandler do), other links leave the app, media plays in
 * the video player or the audio session, sign-in requests go to the host, page views and tracking
 * events to the tracking service.
 */
@Composable
internal fun CmsWebContent(
    hasTitleBar: Boolean,
    navLevel: MeteoNavLevel1?,
    webViewCache: WebViewCache,
    appInfo: AppInfo?,
    webViewState: SrfWebViewState,
    urn: UrnResource.Srf,
    playerState: PillarboxPlayerState,
    mediaSession: PillarboxMediaController?,
    onOpenArticle: (UrnResource.Srf) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle) -> Unit,
    onOpenLink: (Uri) -> Unit,
    onPageView: (PageView.Web) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    reporter: NetworkListener,
    authenticationState: AuthenticationState,
    onRequestAuthentication: (String) -> Unit,
    modifier: Modifier = Modifier,
    isOnline: Boolean = true,
    title: String? = null,
    isSharingEnabled: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    val pageMetaData by webViewState.pageMetaData.collectAsStateWithLifecycle()
    val openArticle = remember(playerState, onOpenArticle) { PlaybackUrnHandler(playerState, onOpenArticle) }
    val openLandingPage = remember(playerState, onOpenLandingPage) { PlaybackUrnTitleHandler(playerState, onOpenLandingPage) }
    val onEvent by rememberUpdatedState<(WebViewEvent) -> Unit> { event ->
        when (event) {
            is WebViewEvent.OpenArticle -> openArticle(event.urn, event.anchor)
            is WebViewEvent.OpenLandingPage -> openLandingPage(event.urn, event.title, event.anchor)
            is WebViewEvent.OpenLink -> onOpenLink(event.destination)
            is WebViewEvent.PlayVideo -> playerState.run { setMediaItem(event.videoResource, null); play() }
            is WebViewEvent.PlayVideoLivestream -> playerState.run { setMediaItem(event.videoResource, null); play() }
            is WebViewEvent.PlayAudio -> mediaSession?.run { setMediaItem(event.audioResource); prepare(); play() }
            is WebViewEvent.PlayAudioLivestream -> mediaSession?.run { setMediaItem(event.audioResource); prepare(); play() }
            is WebViewEvent.StopMedia -> playerState.pause()
            is WebViewEvent.RequestAuthentication -> onRequestAuthentication(event.clientId)
            is WebViewEvent.BridgeError -> reporter.report(event.throwable)
            else -> Unit
        }
    }
    LaunchedEffect(webViewState) { webViewState.event.collect { onEvent(it) } }
    CollectWebPageViews(webViewState, navLevel, null, onPageView = onPageView)
    CollectWebTrackingEvents(webViewState, onEvent = onTrackingEvent, onReachedBottom = {})

    MeteoScaffold(
        topBarContent = {
            if (hasTitleBar) {
                UpTopBar(
                    title = { TopBarTitle(webViewState.pageTitle ?: title.orEmpty()) },
                    actions = {
                        val contentUrl = pageMetaData?.urlLike
                        if (isSharingEnabled && contentUrl != null) {
                            IconButton({ scope.launch { shareContentUrl(trackingService, context, contentUrl) } }) {
                                Icon(Icons.Default.Share, contentDescription = null)
                            }
                        }
                    },
                )
            }
        },
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The banner shows only while offline; the page then loads from the web view's cache.
            AnimatedNoInternetBanner(visible = !isOnline)
            CompositionLocalProvider(LocalNetworkListener provides reporter) {
                if (appInfo != null) {
                    SrfWebView(
                        state = webViewState,
                        info = appInfo,
                        cache = webViewCache,
                        teaserContent = playerState.currentMediaItem,
                        authenticationItems = (authenticationState as? AuthenticationState.Ready)?.authenticationItems.orEmpty(),
                    )
                }
            }
        }
    }
}
