package ch.srf.meteo.feature.background

import androidx.navigation.o_2
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.navigation.UrnNavigation

private class LandingPageNavigator(
    private val navController: o_2,
) : ((UrnResource.Srf, LandingPageTitle) -> Unit) {
    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle) {
        // Unlike the URN click path, this navigation also passes the title's raw value.
        UrnNavigation.navigateToSrfUrn(navController, urn, title.value)
    }
}
