/*
 * Fills a LazyListScope with one reorderable row per favorite location, followed by a single
 * add-favorite button. As a function of LazyListScope it serves as a LazyColumn's content and
 * reads the current location list each time that content is built. All rows get the same shared
 * state and callbacks.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.weather.AlarmRegionId
import app.weather.LocationId
import java.time.LocalDate
import sh.calvin.reorderable.ReorderableLazyListState

class LazyColumnContent(
    val locationsState: MutableState<List<FavoriteWeatherLocation>>,
    val editStatus: EditStatus,
    val updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    val onEditLocationClick: (LocationId) -> Unit,
    val onFavoriteClick: (FavoriteWeatherLocation) -> Unit,
    val onDrag: (DragState) -> Unit,
    val onFavoriteLongClick: () -> Unit,
    val onDayClick: (FavoriteWeatherLocation, LocalDate) -> Unit,
    val onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
    val reorderableState: ReorderableLazyListState,
    val onAddFavoriteClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = locationsState.value
        lazyListScope.itemsIndexed(
            items = items,
            key = { _, it -> it.id.value },
            itemContent = { index, it ->
                ReorderableFavoriteItem(
                    item = it,
                    index = index,
                    editStatus = editStatus,
                    reorderableLazyColumnState = reorderableState,
                    locationsState = locationsState,
                    updateLocationRanks = updateLocationRanks,
                    onEditLocationClick = onEditLocationClick,
                    onFavoriteClick = onFavoriteClick,
                    onDrag = onDrag,
                    onFavoriteLongClick = onFavoriteLongClick,
                    onDayClick = onDayClick,
                    onRemoveFavoriteClick = onRemoveFavoriteClick

                )
            }
        )
        // Placed after the locations, so their lazy indices stay equal to their list positions.
        lazyListScope.item {
            AddFavoriteButton(onClick = onAddFavoriteClick)
        }
    }
}
