package ch.srf.meteo.feature.favorites

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.weather.LocationId

// Toggles whether a favorite location is shown on the home screen.
internal class ShowInHomeToggle(
    private val viewModel: FavoritesViewModel,
) : Lambda<Unit>(2), Function2<LocationId, Boolean, Unit> {
    /**
     * Runs in viewModelScope, so the call returns at once and the work ends when the ViewModel is
     * cleared.
     */
    override fun invoke(locationId: LocationId, showInHome: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.onToggleShowInHome(locationId.value, showInHome)
        }
    }
}
