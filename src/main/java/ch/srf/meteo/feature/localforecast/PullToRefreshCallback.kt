/*
 * Launches the view model's pull-to-refresh in viewModelScope on each call, returning at once
 * without waiting for it.
 */
package ch.srf.meteo.feature.localforecast

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PullToRefreshCallback(private val viewModel: LocalForecastViewModel) : () -> Unit {
    fun refresh() {
        viewModel.viewModelScope.launch { viewModel.runPullToRefresh() }
    }

    override fun invoke() = refresh()
}
