/*
 * Moves one favourite within a Compose state list, from the dragged item's index to the target
 * item's index.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState

private fun reorderWeatherLocations(
    listWeatherLocations: MutableState<List<FavoriteWeatherLocation>>,
    from: LazyListItemInfo,
    to: LazyListItemInfo
) {
    // Example: [A,B,C], from 0 to 2 gives [B,C,A].
    val reorderedItems = listWeatherLocations.value.toMutableList().apply {
        add(to.index, removeAt(from.index))
    }
    listWeatherLocations.value = reorderedItems
}
