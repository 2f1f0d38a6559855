/*
 * Paints day-name headers above a horizontally scrolling hour list, as a draw callback. Each call
 * reads the visible items, keeps those that start a new day or come first, measures the day name
 * and draws it bottom-aligned. It then adjusts each position for pinning, for the three-hour part
 * and for crowding. The forecasts list must share indices with the list items.
 */
package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.germanFullDayName
import ch.srf.meteo.feature.common.germanShortDayName
import app.weather.HourlyForecast

class DayHeaderDrawer(
	private val listState: LazyListState,
	private val forecasts: List<HourlyForecast>,
	private val textMeasurer: TextMeasurer,
	private val textStyle: TextStyle,
	private val firstThreeHourIndex: Int,
	private val color: Color,
) : (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		val itemInfos = listState.layoutInfo.visibleItemsInfo

		// One header for the first visible hour of every day
		val textItems = itemInfos.mapIndexedNotNull { index, itemInfo ->
			val current = forecasts[itemInfo.index].dateTime
			val isFirstInDay = index == 0 ||
				current.dayOfWeek != forecasts[itemInfo.index - 1].dateTime.dayOfWeek
			if (isFirstInDay) {
				// The short name is used only when the first visible index is 0 and the first hour shown is 23.
				val dayName = if (listState.firstVisibleItemIndex == 0 && current.hour == 23) {
					germanShortDayName(current.dayOfWeek)
				} else {
					germanFullDayName(current.dayOfWeek)
				}
				val textLayout = textMeasurer.measure(dayName, textStyle)
				TextItem(textLayout, itemInfo)
			} else {
				null
			}
		}

		with(drawScope) {
			val padding = 16.dp.toPx()
			textItems.forEachIndexed { index, drawItem ->
				val textLayout = drawItem.textLayout
				val textSize = textLayout.size
				val itemInfo = drawItem.itemInfo

				// The first header stays pinned at the left edge while its day scrolls, and later
				// headers follow their item's offset.
				var leftX = if (index == 0) 0f else itemInfo.offset.toFloat()
				if (itemInfo.index == firstThreeHourIndex) {
					var shift = HoursLayoutSizes.cellSizeDefault.dp.toPx()
					// When that item is scrolled partly off the left, the shift shrinks by the
					// hidden part, so a shift of 50 and an offset of -20 give 30.
					if (itemInfo.offset <= 0) {
						shift += itemInfo.offset
					}
					leftX = (leftX + shift).coerceAtLeast(0f)
				}

				// Move the header left when it would run into the next day's header
				val nextItemInfo = textItems.getOrNull(index + 1)?.itemInfo
				if (nextItemInfo != null) {
					// The text width plus padding on both sides is measured back from the next
					// header's item offset, so offset 100, width 80 and padding 16 give -12, which
					// moves this header 12 px left.
					val maxRight = nextItemInfo.offset - (textSize.width + padding + padding)
					if (maxRight <= 0) {
						leftX -= -maxRight
					}
				}

				val topY = size.height - textSize.height
				val topLeft = Offset(leftX, topY)
				drawText(
					textLayout,
					color,
					topLeft,
				)
			}
		}
	}
}
