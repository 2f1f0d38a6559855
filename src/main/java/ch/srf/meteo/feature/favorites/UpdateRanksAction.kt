/*
 * Callback that launches saving of a dragged list order in the view model's scope.
 */
package ch.srf.meteo.feature.favorites

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Saves the new order of the favorites.
internal class UpdateRanksAction(
    private val viewModel: FavoritesViewModel,
) : Lambda<Unit>(1), Function1<List<FavoriteWeatherLocation>, Unit> {
    override fun invoke(locations: List<FavoriteWeatherLocation>) {
        viewModel.viewModelScope.launch {
            // The view model passes only the ids, in list order, to the database's rank update.
            viewModel.updateRanks(locations)
        }
    }
}
