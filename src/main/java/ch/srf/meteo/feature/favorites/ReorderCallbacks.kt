package ch.srf.meteo.feature.favorites

import androidx.compose.runtime.MutableState
import app.weather.LocationId

/**
 * kind picks the use, and value is cast without a check. kind 0 needs a LocationId, any other kind
 * a DragState, or a ClassCastException follows.
 */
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
                val it = locationsState.value
                val locations = it
                val it2 = locations.toMutableList()
                // The current order is reported before the click is forwarded.
                onListReordered(it2)
                onDragEvent(LocationId(locationId))
            }
            else -> {
                val state = value as DragState
                val it = state
                // Ranks are reported only when a drag stops, so moves in between don't trigger
                // updates.
                if ((it == DragState.Stopped)) {
                    val it = locationsState.value
                    val locations = it
                    val it2 = locations.toMutableList()
                    onListReordered(it2)
                }
                onDragEvent(state)
            }
        }
    }
}
