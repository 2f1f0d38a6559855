/*
 * Zero-argument callback that launches the view model's pull-to-refresh in viewModelScope, so the
 * refresh is cancelled when the view model is cleared.
 */
package ch.srf.meteo.feature.favorites

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Starts a pull-to-refresh in the ViewModel.
internal class PullToRefreshAction(
    private val viewModel: FavoritesViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onPullToRefresh()
        }
    }
}
