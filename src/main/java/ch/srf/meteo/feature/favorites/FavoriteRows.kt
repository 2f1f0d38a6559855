/*
 * Draws a favourite in three forms: the normal forecast card, the edit row with a drag handle and
 * side menu, and the name-only compact row. It also draws a divider and an add button. In the
 * card, the whole card opens the forecast on tap and starts editing on long press, while each day
 * column reports its own date instead. The edit row tells the caller about drag start and stop
 * through DragState. Both rows that take a nullable modifier fall back to a plain Modifier when it
 * is null.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.germanShortDayName
import sh.calvin.reorderable.ReorderableCollectionItemScope
import java.time.LocalDate

// The favourite rows (FavoriteItemContent shows them).

/** The card of a favourite: its name (a click opens its forecast), a long press starts editing, one column a day. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun favorite(
    item: FavoriteWeatherLocation,
    onClick: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
) {
    // The click handlers cover the whole card, name and day row together. Taps on a day column go
    // to that column's own clickable.
    Column(modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
        Text(
            item.name.value,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        )
        // The day row spans the card's full width, so the day columns split it between them.
        Row(Modifier.fillMaxWidth()) {
            // One column for each forecast entry, each with weight 1f, so the columns are equal.
            // For example, five days each get a fifth of the width, and an empty forecast leaves
            // the row empty.
            item.forecast.forEach { day ->
                val date = day.day.dateTime.toLocalDate()
                // The clickable comes before the bottom padding, so the padded strip is part of
                // the tap area that selects the date.
                Column(
                    Modifier.weight(1f).clickable { onDateSelected(date) }.padding(bottom = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The weekday comes from the date's day of week through germanShortDayName.
                    Text(germanShortDayName(date.dayOfWeek), style = MaterialTheme.typography.bodySmall)
                    // Minimum before maximum, each followed by a degree sign. For example, 3 and
                    // 12 give "3° / 12°".
                    Text("${day.day.temperaturePrediction.min}° / ${day.day.temperaturePrediction.max}°")
                }
            }
        }
    }
}

/** The edit row of a favourite: drag handle, name, and the side menu (settings, removal). */
@Composable
fun favoriteItem(
    reorderableState: ReorderableCollectionItemScope,
    item: FavoriteWeatherLocation,
    onOpenSettings: () -> Unit,
    onDragStateChanged: (DragState) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier?,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child needs, at least the side menu's
    // 96 dp here, and the handle box stretches to that height through fillMaxHeight.
    Row((modifier ?: Modifier).fillMaxWidth().height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
        // draggableHandle is only reachable inside ReorderableCollectionItemScope, which is why
        // the handle is built in this block.
        with(reorderableState) {
            Box(
                Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .draggableHandle(
                        onDragStarted = { onDragStateChanged(DragState.Started) },
                        onDragStopped = { onDragStateChanged(DragState.Stopped) },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A 16 dp icon centred in the 40 dp handle column.
                Icon(
                    painterResource(R.drawable.ic_drag_handle),
                    stringResource(R.string.favorite_drag_handle_description),
                    Modifier.size(16.dp),
                )
            }
        }
        // The name takes all width between the handle and the side menu.
        Text(item.name.value, Modifier.weight(1f).padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // The side menu's fixed 96 dp height sets the minimum height of the edit row.
        SideMenu(onOpenSettings, onRemove, Modifier.height(96.dp))
    }
}

/** The compact row of a favourite while one is dragged: its name only. */
@Composable
fun editFavoriteCompact(item: FavoriteWeatherLocation, modifier: Modifier?) {
    // The 48 dp start padding leaves the indent where the edit row's handle would sit.
    Text(
        item.name.value,
        (modifier ?: Modifier).fillMaxWidth().padding(start = 48.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * A horizontal rule of the given thickness, 1 dp when none is given.
 */
@Composable
fun Separator(thickness: Dp = 1.dp, modifier: Modifier = Modifier) {
    // The arguments are positional: the modifier first, then the thickness.
    HorizontalDivider(modifier, thickness)
}

/** The button below the favourites list that opens the search for a new favourite. */
@Composable
fun AddFavoriteButton(onClick: () -> Unit) {
    // The button is centred across the full width.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Uses the same test tag as AddFavoritePage's button.
        TextButton(onClick, Modifier.testTag("add_favorite_button")) {
            Text(stringResource(R.string.home_add_favorite))
        }
    }
}
