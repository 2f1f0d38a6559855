/*
 * Chooses how one favorite location row is drawn from its EditStatus: a compact form while
 * dragged, an edit row with a show-in-home toggle and delete, or the regular centered view. Each
 * callback is bound to this item before it is passed on.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.meteo.maxContentWidth
import java.time.LocalDate
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.weather.LocationId

@Suppress("ktlint:standard:function-naming")
@Composable
fun FavoriteItemContent(
  onShowInHomeChange: (FavoriteWeatherLocation, Boolean) -> Unit,
  onItemClick: (LocationId) -> Unit,
  onDeleteRequest: (LocationId) -> Unit,
  onEditClick: () -> Unit,
  dayOffset: Int,
  onDateSelected: (FavoriteWeatherLocation, LocalDate) -> Unit,
  state: EditStatus,
  item: FavoriteWeatherLocation,
  reorderableState: ReorderableCollectionItemScope,
  onDragStateChanged: (DragState) -> Unit,
) {
  when (state) {
    EditStatus.OnDragged -> editFavoriteCompact(item = item, modifier = null)
    // Both the clicked status and any Location status share the edit row. The toggle lambda passes
    // the negation of the current showInHome, so a row showing true requests false.
    EditStatus.OnClicked, is EditStatus.Location -> {
      favoriteItem(
        reorderableState,
        item,
        { onShowInHomeChange(item, !item.showInHome) },
        onDragStateChanged,
        { onDeleteRequest(item.id) },
        null,
      )
      // A separator is drawn under the row only for a nonzero dayOffset.
      if (dayOffset != 0) {
        Separator(2.dp)
      }
    }
    else -> Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
      favorite(
        item,
        { onItemClick(item.id) },
        { date -> onDateSelected(item, date) },
        onEditClick,
        Modifier.widthIn(max = maxContentWidth().dp),
      )
      if (dayOffset != 0) {
        Separator(2.dp, Modifier.widthIn(max = maxContentWidth().dp))
      }
    }
  }
}
