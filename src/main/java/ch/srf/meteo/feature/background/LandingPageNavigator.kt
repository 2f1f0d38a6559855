/*
 * Adapts a two-argument callback to navigateToWebView by unwrapping the landing page title to its
 * value. It always passes the Standard variant and true as the last argument.
 */
package ch.srf.meteo.feature.background

import androidx.navigation.NavController
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.navigation.navigateToWebView

internal class LandingPageNavigator(
    private val navController: NavController,
) : ((UrnResource.Srf, LandingPageTitle) -> Unit) {
    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle) {
        navigateToWebView(navController, urn, title.value, WebViewVariant.Standard, true)
    }
}
