package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import app.weather.AlarmRegionId
import app.weather.LocationId
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import java.time.LocalDate

/**
 * Wraps one favorite row so it can be dragged. The remove callback is reduced to a no-argument
 * lambda bound to this item.
 */
@Composable
internal fun LazyItemScope.ReorderableFavoriteItem(
    modifier: Modifier = Modifier,
    item: FavoriteWeatherLocation,
    index: Int,
    editStatus: EditStatus,
    reorderableLazyColumnState: ReorderableLazyListState,
    locationsState: MutableState<List<FavoriteWeatherLocation>>,
    updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    onEditLocationClick: (LocationId) -> Unit,
    onFavoriteClick: (FavoriteWeatherLocation) -> Unit,
    onDrag: (DragState) -> Unit,
    onFavoriteLongClick: () -> Unit,
    onDayClick: (FavoriteWeatherLocation, LocalDate) -> Unit,
    onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
) {
    // Read once in the item scope and passed down to the content as localValue.
    val localValue = LocalHapticFeedback.current
    // A drag that stops hands the list in its new order to updateLocationRanks (ReorderCallbacks).
    val onDragStateChanged = remember(updateLocationRanks, onDrag, locationsState) {
        ReorderCallbacks(updateLocationRanks, { onDrag(it as DragState) }, locationsState, 1)
    }
    // Keyed by item.id so the drag state follows the same favorite as rows move. Ids must be
    // unique across the list.
    ReorderableItem(state = reorderableLazyColumnState, key = item.id.value, modifier = modifier) {
        ReorderableContent(
            hapticFeedback = localValue,
            onDragStateChanged = onDragStateChanged,
            dayOffset = item.forecast.size,
            onItemClick = { onFavoriteClick(item) },
            // The alarm region is only known when push info exists for the favorite
            onDeleteRequest = { onRemoveFavoriteClick(it, item.pushInfo?.alarmRegion?.id) },
            onDateSelected = onDayClick,
            // The edit row's settings button opens the place's settings sheet, which holds the
            // show-on-home switch and the push settings.
            onShowInHomeChange = { _, _ -> onEditLocationClick(item.id) },
            onEditClick = onFavoriteLongClick,
            state = editStatus,
            item = item,
        )
    }
}
