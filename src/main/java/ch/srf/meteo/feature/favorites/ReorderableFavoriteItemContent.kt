/*
 * Wraps one favorite row in a box that the reorderable list can drag after a long press. Drag
 * start gives haptic feedback and reports Started, and drag stop reports Stopped. Locations with
 * an update time render FavoriteItemContent inside FavoriteItem and pass this scope down.
 * Locations without one get a fixed-height placeholder.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.ChartLines
import java.time.LocalDate
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.weather.LocationId

@Suppress("ktlint:standard:function-naming")
@Composable
fun ReorderableCollectionItemScope.ReorderableContent(
  hapticFeedback: HapticFeedback,
  onDragStateChanged: (DragState) -> Unit,
  dayOffset: Int,
  onItemClick: (LocationId) -> Unit,
  onDeleteRequest: (LocationId) -> Unit,
  onDateSelected: (FavoriteWeatherLocation, LocalDate) -> Unit,
  onShowInHomeChange: (FavoriteWeatherLocation, Boolean) -> Unit,
  onEditClick: () -> Unit,
  state: EditStatus,
  item: FavoriteWeatherLocation,
) = Box(
  Modifier.longPressDraggableHandle(
    onDragStarted = {
      hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
      onDragStateChanged(DragState.Started)
    },
    onDragStopped = { onDragStateChanged(DragState.Stopped) },
  ),
) {
  // Only the presence of an update time decides between content and placeholder; the forecast list
  // is not checked here.
  if (item.dataUpdatedAt != null) {
    // The first argument is true only while the status is OnDragged. animateContentSize animates
    // height changes as the status switches layouts. IntrinsicSize.Min sizes the row to its
    // smallest intrinsic height.
    FavoriteItem(
      state is EditStatus.OnDragged,
      Modifier.animateContentSize().height(IntrinsicSize.Min),
    ) {
      // this@ReorderableContent hands the receiver scope down as reorderableState, so the edit row
      // can use the same reorderable item scope.
      FavoriteItemContent(
        onShowInHomeChange = onShowInHomeChange,
        onItemClick = onItemClick,
        onDeleteRequest = onDeleteRequest,
        onEditClick = onEditClick,
        dayOffset = dayOffset,
        onDateSelected = onDateSelected,
        state = state,
        item = item,
        reorderableState = this@ReorderableContent,
        onDragStateChanged = onDragStateChanged,
      )
    }
  } else {
    // Placeholder shown while the location has no weather data yet
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(213.dp)
        .background(MaterialTheme.colorScheme.surface, RectangleShape),
    ) {
      // The chart lines are centered inside the 213 dp placeholder box and sit above a separator.
      ChartLines(Modifier.align(Alignment.Center))
      Separator()
    }
  }
}
