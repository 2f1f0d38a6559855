/*
 * Each call launches the view model's push tag update in viewModelScope and returns without
 * waiting for it.
 */
package ch.srf.meteo.feature.localforecast

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import push.PushTagUpdate

class UpdateTagCallback(private val viewModel: LocalForecastViewModel) : (PushTagUpdate) -> Unit {
    fun updateTag(params: PushTagUpdate) {
        viewModel.viewModelScope.launch { viewModel.runTagUpdate(params) }
    }

    override fun invoke(params: PushTagUpdate) = updateTag(params)
}
