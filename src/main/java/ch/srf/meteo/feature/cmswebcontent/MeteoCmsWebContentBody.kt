/*
 * Stacks a no-internet banner above the CMS web-content screen inside a full-size column, and
 * supplies the network reporter to the screen through a composition local. Every other argument
 * passes unchanged to MeteoCmsWebContentScreen. That includes the gallery states, the snackbar
 * host state and the coroutine scope owned by MeteoCmsWebContent, so writes made by the screen
 * land in state the caller also reads.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ch.srf.android.media.ImageResource
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.Location
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import ch.srf.android.webview.LocalNetworkListener

/**
 * The suppression covers the capitalised composable name, which function-naming lint rules would
 * otherwise flag.
 */
@Suppress("FunctionName")
@Composable
internal fun MeteoCmsWebContentBody(
    isOnline: Boolean,
    reporter: NetworkListener,
    urn: UrnResource.Srf,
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
    // This function takes no modifier parameter, so its column always fills the space the scaffold
    // content gives it. Adding one means threading it from MeteoCmsWebContent, which applies its
    // own modifier only to the scaffold.
    Column(modifier = Modifier.fillMaxSize()) {
        // The banner's visibility is the inverse of isOnline, and as the column's first child it
        // sits above the screen.
        AnimatedNoInternetBanner(visible = !isOnline)
        // Only code inside this block reads this reporter from LocalNetworkListener. The banner sits
        // outside it and gets whatever value the caller provides.
        CompositionLocalProvider(LocalNetworkListener provides reporter) {
            // isOnline is passed here as well as driving the banner, so the screen gets the
            // connectivity flag directly in addition to the reporter from the composition local.
            // showHeader carries the caller's showBars value. The gallery MutableStates are passed
            // as objects, not values, so the screen can set them and MeteoCmsWebContent's gallery
            // sees the change.
            MeteoCmsWebContentScreen(
                urn = urn,
                isOnline = isOnline,
                navLevel = navLevel,
                webViewCache = webViewCache,
                appInfo = appInfo,
                webViewState = webViewState,
                playerState = playerState,
                mediaSession = mediaSession,
                onOpenArticle = onOpenArticle,
                onOpenLandingPage = onOpenLandingPage,
                onOpenLink = onOpenLink,
                onPageView = onPageView,
                onTrackingEvent = onTrackingEvent,
                scope = scope,
                onRequestAuthentication = onRequestAuthentication,
                onRequestLogout = onRequestLogout,
                onOpenProfile = onOpenProfile,
                onSerializationError = onSerializationError,
                title = title,
                location = location,
                visibleLevels = visibleLevels,
                showHeader = showHeader,
                authenticationState = authenticationState,
                galleryImages = galleryImages,
                galleryPosition = galleryPosition,
                galleryVisible = galleryVisible,
                snackbarHostState = snackbarHostState,
                trackingService = trackingService,
                cmsHost = cmsHost,
            )
        }
    }
}
