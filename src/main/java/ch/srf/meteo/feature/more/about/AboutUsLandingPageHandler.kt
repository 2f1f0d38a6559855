/*
 * Navigation callback for landing-page links that opens the given URN in a web view, using the
 * landing-page title and the current Cms variant.
 */
package ch.srf.meteo.feature.more.about

import androidx.compose.runtime.State
import androidx.navigation.NavController

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.android.webview.WebViewResource
import ch.srf.meteo.navigation.navigateToWebView

internal class AboutUsLandingPageHandler(
    val navController: NavController,
    val webContentState: State<WebContentSource>,
) : Function2<UrnResource.Srf, LandingPageTitle, Unit> {
    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle) {
        // The cast assumes the state holds a Cms resource, and any other resource type throws
        // ClassCastException here.
        val variant = (webContentState.value.resource as WebViewResource.Cms).variant
        // The isEnabled result decides whether PDFs open in the app.
        val isPostReloadTriggered = webContentState.value.isEnabled()
        navigateToWebView(
            navController = navController,
            urn = urn,
            titleId = title.value,
            variant = variant,
            openPdfInApp = isPostReloadTriggered
        )
    }
}
