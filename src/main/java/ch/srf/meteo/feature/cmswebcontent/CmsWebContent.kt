/*
 * Places an optional top bar above the CMS page and turns the screen's plain callbacks into the
 * handlers MeteoCmsWebContent takes. The page title and the share link come from the web view
 * state, so the bar updates as the page reports them. Link, page-view and bridge-error events are
 * narrowed or unwrapped before they reach the caller. Logout and profile handlers are passed as
 * no-ops.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import kotlinx.coroutines.launch

/**
 * The CMS page through MeteoCmsWebContent, under a top bar with the page's title and, when sharing
 * is on, a share button (when there is a title bar); the page's links, page views, tracking events,
 * bridge errors and sign-in requests go to the handlers the caller hands in.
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
    // The Context and the tracking service are read here in composition, because the share action
    // runs later in a coroutine where composition locals can't be read.
    val context = LocalContext.current
    // This scope is tied to the composable, so a share that is still running is cancelled when the
    // content leaves composition.
    val scope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    // Collecting with the lifecycle stops updates while the screen is stopped, and each new
    // metadata value recomposes the bar, so the share button shows up once the page reports a URL.
    val pageMetaData by webViewState.pageMetaData.collectAsStateWithLifecycle()
    // The title bar stands above the page (MeteoCmsWebContent's scaffold lays its content under its
    // top bar).
    Column(modifier) {
        // The title prefers the page's own title and falls back to the caller's title, and then to
        // an empty string. For example, with no page title and a null title, the bar shows "".
        if (hasTitleBar) {
            UpTopBar(
                title = { TopBarTitle(webViewState.pageTitle ?: title.orEmpty()) },
                actions = {
                    val contentUrl = pageMetaData?.urlLike
                    if (isSharingEnabled && contentUrl != null) {
                        // The button is only composed when sharing is on and the page metadata has
                        // a URL. Without metadata there is nothing to share, so no button shows.
                        IconButton({ scope.launch { shareContentUrl(trackingService, context, contentUrl) } }) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                    }
                },
            )
        }
        // When the loaded resource is not a CMS resource, the host passed on is the empty string.
        // Only PageView.Web reaches onPageView, and other page views are dropped. The link's
        // second argument is ignored, so the caller gets only the destination Uri. weight(1f)
        // gives the page all the height left under the top bar.
        MeteoCmsWebContent(
            isOnline,
            navLevel,
            webViewCache,
            appInfo,
            webViewState,
            (webViewState.webViewResource as? WebViewResource.Cms)?.host?.value.orEmpty(),
            urn,
            playerState,
            mediaSession,
            onOpenArticle,
            onOpenLandingPage,
            { event, _ -> onOpenLink(event.destination) },
            { pageView -> if (pageView is PageView.Web) onPageView(pageView) },
            onTrackingEvent,
            { error -> reporter.report(error.throwable) },
            reporter,
            authenticationState,
            onRequestAuthentication,
            // Logout and profile requests reach the callers through the web view state's events.
            {},
            {},
            Modifier.weight(1f),
            topBarContent = null,
        )
    }
}
