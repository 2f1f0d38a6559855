/*
 * Renders the favorites list as a lazy column whose rows can be dragged into a new order. Invoking
 * the object builds a reorderable state over the given LazyListState and hands it, with every
 * callback, to LazyColumnContent, which emits the rows. Both share locationsState, and a drag
 * rewrites that list at once.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ch.srf.android.util.ifThen
import app.weather.AlarmRegionId
import app.weather.LocationId
import java.time.LocalDate
import sh.calvin.reorderable.rememberReorderableLazyListState

class FavoritesContent2(
    val lazyListState: LazyListState,
    val locationsState: MutableState<List<FavoriteWeatherLocation>>,
    val editStatus: EditStatus,
    val updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    val onEditLocationClick: (LocationId) -> Unit,
    val onFavoriteClick: (FavoriteWeatherLocation) -> Unit,
    val onDrag: (DragState) -> Unit,
    val onFavoriteLongClick: () -> Unit,
    val onDayClick: (FavoriteWeatherLocation, LocalDate) -> Unit,
    val onRemoveFavoriteClick: (LocationId, AlarmRegionId?) -> Unit,
    val onAddFavoriteClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        val reorderableLazyColumnState = rememberReorderableLazyListState(lazyListState) { from, to ->
            // move the dragged location to its new position
            locationsState.value = locationsState.value.toMutableList().apply {
                // Moves one item: for [A, B, C] moved from 0 to 2, removeAt(0) returns A and
                // leaves [B, C], then add(2, A) gives [B, C, A]. The lazy-list indices match list
                // positions because the locations come before the add button. The edit happens on
                // a copy, and the new list is then assigned to the state.
                add(to.index, removeAt(from.index))
            }
        }
        // ifThen is given the 2 dp upward offset for the EditStatus.Off case only.
        LazyColumn(
            modifier = Modifier
                .testTag("favorite_list")
                .ifThen(editStatus is EditStatus.Off, Modifier.offset(y = (-2).dp)),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 32.dp),
            content = LazyColumnContent(
                locationsState = locationsState,
                editStatus = editStatus,
                updateLocationRanks = updateLocationRanks,
                onEditLocationClick = onEditLocationClick,
                onFavoriteClick = onFavoriteClick,
                onDrag = onDrag,
                onFavoriteLongClick = onFavoriteLongClick,
                onDayClick = onDayClick,
                onRemoveFavoriteClick = onRemoveFavoriteClick,
                reorderableState = reorderableLazyColumnState,
                onAddFavoriteClick = onAddFavoriteClick,
            )
        )
    }
}
