package ch.srf.meteo.feature.cmswebcontent

import androidx.navigation.NavController
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.navigation.navigateToWebView

/**
 * Opens a landing page in the web view with the variant and pull-to-refresh setting of [contentState].
 */
class WebContentOpener(
    val navController: NavController,
    val contentState: CmsContent,
) : (UrnResource.Srf, LandingPageTitle) -> Unit {
    /**
     * The variant and pull-to-refresh flag come from the contentState captured at construction, so
     * newer content needs a new instance.
     */
    override fun invoke(
        urn: UrnResource.Srf,
        title: LandingPageTitle,
    ) {
        navigateToWebView(
            navController,
            urn,
            title,
            VariantOf(contentState.webViewResource),
            contentState.isPullToRefreshEnabled,
        )
    }
}
