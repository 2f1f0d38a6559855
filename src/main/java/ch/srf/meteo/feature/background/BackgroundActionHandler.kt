package ch.srf.meteo.feature.background

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import ch.srf.android.network.UrnResource
import ch.srf.meteo.navigation.navigateToUrn
import kotlinx.coroutines.launch

// kind 0: target is the view model (refresh tokens); otherwise target is the
// navigation controller (open the clicked URN).
internal class BackgroundActionHandler(
    val target: Any,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (kind) {
            // The param is ignored here; only the token refresh runs.
            0 -> {
                val viewModel = target as BackgroundViewModel
                viewModel.viewModelScope.launch { viewModel.synchronizeAccessTokens() }
            }
            else -> {
                val navController = target as NavController
                // Any param other than UrnResource.Srf throws ClassCastException before navigation
                // starts.
                val urnResource = param as UrnResource.Srf
                navController.navigateToUrn(urnResource)
            }
        }
    }
}
