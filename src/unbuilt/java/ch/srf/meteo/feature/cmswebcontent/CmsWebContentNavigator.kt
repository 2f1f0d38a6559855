/*
 * Callback that opens a linked CMS page. Each call reads the current view state, so navigation
 * uses its latest resource variant and enabled flag together with the given URN and title.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.MutableState
import androidx.navigation.o_2
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.navigation.navigateToWebView

class CmsWebContentNavigator(
    private val navController: o_2,
    private val viewState: MutableState<CmsWebContentState>
) : (UrnResource.Srf, LandingPageTitle) -> Unit {

    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle) {
        val variant = variantOf(viewState.value.resource)
        val isEnabled = viewState.value.isEnabled
        navigateToWebView(navController, urn, title, variant, isEnabled)
    }
}
