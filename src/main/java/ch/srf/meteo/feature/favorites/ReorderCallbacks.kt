/*
 * Turns an untyped value into list-order and drag callbacks, with kind choosing how the value is
 * read. Both branches pass onListReordered a copy of the current locationsState list.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.runtime.MutableState
import app.weather.LocationId

class ReorderCallbacks(
    val onListReordered: (List<FavoriteWeatherLocation>) -> Unit,
    val onDragEvent: (Any?) -> Unit,
    val locationsState: MutableState<List<FavoriteWeatherLocation>>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // kind 0 handles a location click, any other kind a drag state change
        when (kind) {
            0 -> {
                val locationId = (value as LocationId).value
                val locations = locationsState.value
                onListReordered(locations.toMutableList())
                onDragEvent(LocationId(locationId))
            }
            else -> {
                val state = value as DragState
                // The order is reported only when a drag stops, not for every intermediate state,
                // while the state itself is always forwarded.
                if (state == DragState.Stopped) {
                    val locations = locationsState.value
                    onListReordered(locations.toMutableList())
                }
                onDragEvent(state)
            }
        }
    }
}
