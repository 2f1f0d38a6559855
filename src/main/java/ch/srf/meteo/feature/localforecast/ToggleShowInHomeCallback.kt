/*
 * Turns a location id and visibility flag into a launch of the view model's show-in-home toggle in
 * viewModelScope.
 */
package ch.srf.meteo.feature.localforecast

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.weather.LocationId

class ToggleShowInHomeCallback(private val viewModel: LocalForecastViewModel) : (LocationId, Boolean) -> Unit {
    fun toggleShowInHome(id: String, isShown: Boolean) {
        viewModel.viewModelScope.launch { viewModel.runToggleShowInHome(id, isShown) }
    }

    /**
     * Unwraps LocationId to its string value.
     */
    override fun invoke(id: LocationId, isShown: Boolean) = toggleShowInHome(id.value, isShown)
}
