/*
 * Lays out the CMS web-content screen as a scaffold plus an image gallery. The top bar shows the
 * web view's page metadata, and the body hosts the web content. The three gallery states for
 * images, position and visibility are created here and handed down to the body. Code deeper in the
 * tree opens the gallery by writing those states, and the gallery reads them back on
 * recomposition. Dismissing the gallery only hides it.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.media.ImageResource
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.Location
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.feature.cmswebcontent.imagegallery.MeteoImageGallery
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import java.net.URL

@Composable
internal fun MeteoCmsWebContent(
    isOnline: Boolean,
    navLevel: MeteoNavLevel1?,
    cache: WebViewCache,
    appInfo: AppInfo?,
    webViewState: SrfWebViewState,
    cmsHost: String,
    urn: UrnResource.Srf,
    videoPlayerState: PillarboxPlayerState,
    mediaSession: PillarboxMediaController?,
    onOpenArticle: (UrnResource.Srf) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle) -> Unit,
    onOpenLink: (WebViewEvent.OpenLink, URL?) -> Unit,
    onPageView: (PageView) -> Unit,
    onTrackingEvent: (TrackingEvent) -> Unit,
    onSerializationError: (WebViewEvent.BridgeError) -> Unit,
    reporter: NetworkListener,
    authenticationState: AuthenticationState,
    onRequestAuthentication: (String) -> Unit,
    onRequestLogout: (List<String>) -> Unit,
    onOpenProfile: () -> Unit,
    modifier: Modifier = Modifier,
    location: Location? = null,
    visibleLevels: Set<Location>? = null,
    showBars: Boolean = true,
    topBarContent: (@Composable () -> Unit)?,
) {
    // Collected with lifecycle awareness, so flow updates stop while the lifecycle is below
    // started. The top bar recomposes with each new metadata value.
    val pageMetaData = webViewState.pageMetaData.collectAsStateWithLifecycle()
    // Remembered so the same snackbar host state survives recomposition. The scaffold's host and
    // the body both receive this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    val title = stringResource(R.string.cms_web_content_title)
    // The three gallery states are remembered here rather than in the body. That way the gallery,
    // which sits outside the scaffold, and the body read and write the same instances. Images
    // start as an empty list, but the type allows null, which is why the gallery call below
    // applies orEmpty.
    val galleryImages: MutableState<List<ImageResource>?> = remember { mutableStateOf(emptyList()) }
    val galleryPosition: MutableState<GalleryPosition?> = remember { mutableStateOf(null) }
    val galleryVisible = remember { mutableStateOf(false) }

    MeteoScaffold(
        topBarContent = { MeteoCmsTopBar(pageMetaData = pageMetaData.value, content = topBarContent) },
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) {
        MeteoCmsWebContentBody(
            isOnline = isOnline,
            reporter = reporter,
            urn = urn,
            navLevel = navLevel,
            webViewCache = cache,
            appInfo = appInfo,
            webViewState = webViewState,
            playerState = videoPlayerState,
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
            showHeader = showBars,
            authenticationState = authenticationState,
            galleryImages = galleryImages,
            galleryPosition = galleryPosition,
            galleryVisible = galleryVisible,
            snackbarHostState = snackbarHostState,
            trackingService = trackingService,
            cmsHost = cmsHost,
        )
    }

    // Composed next to the scaffold, with show following the visible flag. Dismissing clears only
    // that flag, so the last images and position stay in state until the next write replaces them.
    // Navigating to a URN from the gallery uses the same article callback as the web content.
    MeteoImageGallery(
        show = galleryVisible.value,
        images = galleryImages.value.orEmpty(),
        position = galleryPosition.value,
        // Keeps the gallery's id and replaces only the position.
        onCurrentPositionChange = { galleryPosition.value = GalleryPosition(galleryPosition.value?.galleryId, it) },
        onDismiss = { galleryVisible.value = false },
        onNavigateToUrn = onOpenArticle
    )

}
