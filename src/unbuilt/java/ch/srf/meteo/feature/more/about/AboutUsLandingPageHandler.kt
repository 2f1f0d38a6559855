package ch.srf.meteo.feature.more.about

import androidx.compose.runtime.MutableState
import androidx.navigation.o_2

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.meteo.feature.cmswebcontent.variantOf
import ch.srf.meteo.navigation.UrnNavigation

internal class AboutUsLandingPageHandler(
    val navController: o_2,
    val webContentState: MutableState<WebContentSource>,
) : Function2<UrnResource.Srf, LandingPageTitle, Unit> {
    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle) {
        // Read on each call, so later changes to webContentState apply to the next navigation.
        val variant = webContentState.value.resource.variantOf()
        val isPostReloadTriggered = webContentState.value.isEnabled()
        // Unlike the plain URN action, this passes the landing page title through.
        UrnNavigation.navigateToWebView(
            navController = navController,
            urn = urn,
            title = title.value,
            variant = variant,
            isPostReloadTriggered = isPostReloadTriggered
        )
    }
}
