package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.e0_2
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
    editStatus: EditStatus,
    onEditLocationClick: (EditStatus) -> Unit,
    onFavoriteClick: (LocationId) -> Unit,
    onDrag: (Boolean) -> Unit,
    onFavoriteLongClick: () -> Unit,
    onDayClick: (LocationId, LocalDate) -> Unit,
    onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
    reorderableLazyColumnState: ReorderableLazyListState,
    index: Int
) {
    // Read once in the item scope and passed down to the content as localValue.
    val localValue = e0_2.l.current
    // Keyed by item.id so the drag state follows the same favorite as rows move. Ids must be
    // unique across the list.
    ReorderableItem(state = reorderableLazyColumnState, key = item.id, modifier = modifier) {
        ReorderableFavoriteItemContent(
            item = item,
            editStatus = editStatus,
            onEditLocationClick = onEditLocationClick,
            onFavoriteClick = onFavoriteClick,
            onDrag = onDrag,
            onDayClick = onDayClick,
            // The alarm region is only known when push info exists for the favorite
            onRemoveFavoriteClick = {
                onRemoveFavoriteClick(
                    LocationId(item.id),
                    item.pushInfo?.alarmRegion?.id?.let { AlarmRegionId(it) }
                )
            },
            localValue = localValue,
            index = index,
            onFavoriteLongClick = onFavoriteLongClick
        )
    }
}
