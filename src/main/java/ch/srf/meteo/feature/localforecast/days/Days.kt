/*
 * Scrolls a LazyListState to the selected day's item, but only when that item is not already fully
 * inside the viewport; it must be called from a coroutine because scrollToItem suspends.
 */
package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.lazy.LazyListState
import java.time.LocalDate

suspend fun scrollToSelectedDay(
    indexByDay: Map<LocalDate, Int>,
    selectedDay: LocalDate,
    listState: LazyListState,
    onDayNotFound: (LocalDate) -> Unit,
) {
    // The also block sees the raw lookup result, so onDayNotFound gets the missing date before the
    // index falls back to 0, and an unknown day scrolls to the first item.
    val selectedDayIndex: Int = indexByDay[selectedDay].also {
        if (it == null) {
            onDayNotFound(selectedDay)
        }
    } ?: 0
    val layoutInfo = listState.layoutInfo
    val dayVisibility = layoutInfo.visibleItemsInfo.find { it.index == selectedDayIndex }
    // Example: with viewportStartOffset 0 and viewportEndOffset 120, an item at offset 40 with
    // size 100 ends at 140, which is past 120, so the list scrolls.
    if (
        dayVisibility != null &&
        dayVisibility.offset >= layoutInfo.viewportStartOffset &&
        dayVisibility.offset + dayVisibility.size <= layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset
    ) {
        // Selected day is visible
        return
    } else {
        // Selected day is not visible
        listState.scrollToItem(selectedDayIndex)
    }
}
