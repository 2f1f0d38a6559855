/*
 * Supplies the row content for an indexed lazy list of favourites, called by Compose with the item
 * scope, index, composer and change flags. For the entry at the index it builds or reuses
 * remembered callback wrappers. It then passes them, the edit status and the reorderable list
 * state to reorderableFavoriteItem. The edit and drag wrappers hold the same rank-update callback
 * and the same MutableState of the list.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sh.calvin.reorderable.ReorderableLazyListState
import app.weather.AlarmRegionId

// Row of the favorites list: a favorite entry, or a thin placeholder for missing entries.
class ItemsIndexedItemLambda(
    private val items: List<FavoriteWeatherLocation>,
    private val editStatus: EditStatus,
    private val updateLocationRanks: (List<FavoriteWeatherLocation>) -> Unit,
    private val listWeatherLocations: MutableState<List<FavoriteWeatherLocation>>,
    private val onEditLocationClick: (FavoriteWeatherLocation) -> Unit,
    private val onFavoriteClick: (FavoriteWeatherLocation) -> Unit,
    private val onDrag: (List<FavoriteWeatherLocation>) -> Unit,
    private val onFavoriteLongClick: () -> Unit,
    private val onDayClick: (String, Int) -> Unit,
    private val onRemoveFavoriteClick: (String, AlarmRegionId) -> Unit,
    private val reorderableLazyColumnState: ReorderableLazyListState,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // Indexing throws when index is outside items.
        val item = items[index]

        // Every row shows its favorite when items holds one there.
        if (item != null) {
            // The wrapper is remembered under these three keys, so it is rebuilt only when one of
            // them changes and stays the same object across other recompositions.
            val onEditLocationCallback = remember(
                updateLocationRanks,
                listWeatherLocations,
                onEditLocationClick,
            ) {
                // Built like the drag wrapper below, except for the wrapped handler and the
                // trailing int argument.
                ReorderCallbacks(updateLocationRanks, onEditLocationClick, listWeatherLocations, 0)
            }
            // These three handlers are passed on as received, without a remembered wrapper.
            val onFavoriteClickCallback = onFavoriteClick
            val onDragCallback = remember(
                updateLocationRanks,
                listWeatherLocations,
                onDrag,
            ) {
                ReorderCallbacks(updateLocationRanks, onDrag, listWeatherLocations, 1)
            }
            val onFavoriteLongClickCallback = onFavoriteLongClick
            val onDayClickCallback = onDayClick

            // Keyed only on the remove handler, so the adapter is rebuilt only when that handler
            // changes.
            val onRemoveFavoriteClickCallback = remember(onRemoveFavoriteClick) {
                LocationIdAdapter(onRemoveFavoriteClick)
            }

            // `changed and 14` keeps bits 1 to 3 of the incoming change flags, and `changed and
            // 112` keeps bits 4 to 6. The modifier is passed as null.
            reorderableFavoriteItem(
                scope = scope,
                modifier = null,
                favoriteWeatherLocation = item,
                editStatus = editStatus,
                onEditLocationClick = onEditLocationCallback,
                onClickListener = onFavoriteClickCallback,
                onDrag = onDragCallback,
                onFavoriteLongClick = onFavoriteLongClickCallback,
                onDayClickListener = onDayClickCallback,
                onRemoveFavoriteClick = onRemoveFavoriteClickCallback,
                reorderableLazyColumnState = reorderableLazyColumnState,
                index = index,
                composer = composer,
                changed = changed and 14,
                changed1 = changed and 112,
            )
            // Returning here keeps the call below for null entries only.
            return
        }

        androidx.compose.foundation.layout.b_2.g(composer, androidx.compose.foundation.layout.i0_2.e(Modifier, 0.5f))
    }
}
