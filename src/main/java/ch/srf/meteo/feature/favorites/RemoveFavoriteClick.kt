/*
 * Two-argument callback that launches removal of a favourite in the view model's scope.
 */
package ch.srf.meteo.feature.favorites

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.weather.AlarmRegionId
import app.weather.LocationId

// Removes a favorite location.
internal class RemoveFavoriteClick(
    private val viewModel: FavoritesViewModel,
) : Lambda<Unit>(2), Function2<LocationId, AlarmRegionId?, Unit> {
    override fun invoke(id: LocationId, favoriteAlertRegion: AlarmRegionId?) {
        viewModel.viewModelScope.launch {
            // The id goes on as its raw string; the view model passes push info along only when
            // that info's warning region equals this region.
            viewModel.onRemoveFavoriteClick(id.value, favoriteAlertRegion)
        }
    }
}
