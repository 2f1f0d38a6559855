/*
 * Connects an SrfWebView to the app: one collector reads the web view state's event stream and
 * sends each event to a handler. Player, gallery and navigation handlers are remembered so
 * recompositions reuse them. Page views and tracking events are collected separately by the
 * webview library's collectors. The web view itself is only composed once app info exists, but
 * event collection runs either way.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.media.ImageResource
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.CollectWebPageViews
import ch.srf.android.webview.CollectWebTrackingEvents
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.Location
import ch.srf.android.webview.SrfWebView
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.WebViewMode
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.android.webview.webViewUrl
import ch.srf.meteo.navigation.MeteoNavLevel1
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * The page in the app's web view (SrfWebView, which shows the error
 * content with retry when a load fails), with the page's events handed to the handlers. Articles
 * and landing pages open in the app with the player's items cleared first (PlaybackUrnHandler,
 * PlaybackUrnTitleHandler), an image gallery opens over the page (GalleryEventHandler), media
 * plays in the video player or the audio session, page views and tracking events go to their
 * handlers, sign-in, logout and profile requests to the host.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun MeteoCmsWebContentScreen(
    urn: UrnResource.Srf,
    isOnline: Boolean,
    navLevel: MeteoNavLevel1?,
    webViewCache: WebViewCache,
    appInfo: AppInfo?,
    webViewState: SrfWebViewState,
    playerState: PillarboxPlayerState,
    mediaSession: PillarboxMediaController?,
    onOpenArticle: (UrnResource.Srf) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle) -> Unit,
    onOpenLink: (WebViewEvent.OpenLink, URL?) -> Unit,
    onPageView: (PageView) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    scope: CoroutineScope,
    onRequestAuthentication: (String) -> Unit,
    onRequestLogout: (List<String>) -> Unit,
    onOpenProfile: () -> Unit,
    onSerializationError: (error: WebViewEvent.BridgeError) -> Unit,
    title: String,
    location: Location?,
    visibleLevels: Set<Location>?,
    showHeader: Boolean,
    authenticationState: AuthenticationState,
    galleryImages: MutableState<List<ImageResource>?>,
    galleryPosition: MutableState<GalleryPosition?>,
    galleryVisible: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    trackingService: TrackingService,
    cmsHost: String,
) {
    // Keyed on the player state and the callback, so a new handler is made only when one of them
    // changes and is reused across recompositions otherwise.
    val openArticle = remember(playerState, onOpenArticle) { PlaybackUrnHandler(playerState, onOpenArticle) }
    val openLandingPage = remember(playerState, onOpenLandingPage) { PlaybackUrnTitleHandler(playerState, onOpenLandingPage) }
    // Remembered without keys, so the handler keeps writing to the three MutableState objects
    // passed on first composition.
    val openGallery = remember { GalleryEventHandler(galleryImages, galleryPosition, galleryVisible) }
    // rememberUpdatedState lets the long-running collector below always call the latest lambda,
    // with current callbacks and state, without restarting collection. For OpenLink, the current
    // page address is parsed into a URL, and a malformed address becomes null through runCatching.
    // Video goes to playerState, while audio goes to the media session and is dropped when no
    // session exists. StopMedia pauses only playerState. Events not listed are ignored.
    val onEvent by rememberUpdatedState<(WebViewEvent) -> Unit> { event ->
        when (event) {
            is WebViewEvent.OpenArticle -> openArticle(event.urn, event.anchor)
            is WebViewEvent.OpenLandingPage -> openLandingPage(event.urn, event.title, event.anchor)
            is WebViewEvent.OpenLink -> onOpenLink(event, runCatching { URL(webViewState.webViewResource.webViewUrl.toString()) }.getOrNull())
            is WebViewEvent.OpenImageGallery -> openGallery(event)
            is WebViewEvent.PlayVideo -> playerState.run { setMediaItem(event.videoResource, null); play() }
            is WebViewEvent.PlayVideoLivestream -> playerState.run { setMediaItem(event.videoResource, null); play() }
            is WebViewEvent.PlayAudio -> mediaSession?.run { setMediaItem(event.audioResource); prepare(); play() }
            is WebViewEvent.PlayAudioLivestream -> mediaSession?.run { setMediaItem(event.audioResource); prepare(); play() }
            is WebViewEvent.StopMedia -> playerState.pause()
            is WebViewEvent.RequestAuthentication -> onRequestAuthentication(event.clientId)
            is WebViewEvent.RequestLogout -> onRequestLogout(event.clientIds)
            is WebViewEvent.OpenProfile -> onOpenProfile()
            is WebViewEvent.BridgeError -> onSerializationError(event)
            else -> Unit
        }
    }
    // Collection restarts only when a different webViewState object arrives and stops when the
    // screen leaves composition.
    LaunchedEffect(webViewState) { webViewState.event.collect { onEvent(it) } }
    // The page views are tagged with the current navigation level.
    CollectWebPageViews(webViewState, navLevel, null, onPageView = onPageView)
    CollectWebTrackingEvents(webViewState, onEvent = onTrackingEvent, onReachedBottom = {})

    // With no app info, no web view is drawn, but the collectors above still run.
    if (appInfo != null) {
        // showHeader picks Normal over Compact mode. The teaser shows the video player's current
        // item and falls back to the audio session's. The web view gets no authentication items
        // unless the state is Ready.
        SrfWebView(
            state = webViewState,
            info = appInfo,
            cache = webViewCache,
            mode = if (showHeader) WebViewMode.Normal else WebViewMode.Compact,
            teaserContent = playerState.currentMediaItem ?: mediaSession?.currentMediaItem,
            location = location,
            locations = visibleLevels,
            galleryPosition = galleryPosition.value,
            authenticationItems = (authenticationState as? AuthenticationState.Ready)?.authenticationItems.orEmpty(),
        )
    }
}

/** The top bar is the caller's content, if any. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun MeteoCmsTopBar(pageMetaData: WebViewEvent.PageMetaData?, content: (@Composable () -> Unit)?) {
    // A null content draws nothing.
    content?.invoke()
}
