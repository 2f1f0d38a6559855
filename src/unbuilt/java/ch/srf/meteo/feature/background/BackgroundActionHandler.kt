package ch.srf.meteo.feature.background

import androidx.navigation.o_2
import ch.srf.android.network.UrnResource
import ch.srf.meteo.navigation.UrnNavigation

// kind 0: target is the view model (refresh tokens); otherwise target is the
// navigation controller (open the clicked URN).
private class BackgroundActionHandler(
    val target: Any,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (kind) {
            // The param is ignored here; only the token refresh runs.
            0 -> {
                val viewModel = target as BackgroundViewModel
                viewModel.refreshTokens()
            }
            else -> {
                val navController = target as o_2
                // Any param other than UrnResource.Srf throws ClassCastException before navigation
                // starts.
                val urnResource = param as UrnResource.Srf
                UrnNavigation.navigateToSrfUrn(navController, urnResource)
            }
        }
    }
}
