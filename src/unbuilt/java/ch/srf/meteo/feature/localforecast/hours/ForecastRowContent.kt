/*
 * Fills a lazy row with one cell per hourly forecast, keyed by timestamp. Each cell gets its
 * neighbours' temperatures, a separator background and a callback that writes spacer heights into
 * the shared map. The cell at firstThreeHourIndex also emits a divider.
 */
package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import onehour.oneHour
import onehour.rememberCurrentHour
import app.weather.HourlyForecast
import java.time.OffsetDateTime

class ForecastRowContent(
	private val forecasts: List<HourlyForecast>,
	private val firstThreeHourIndex: Int,
	private val showSnow: Boolean,
	private val spacersDelegate: MutableState<Map<LocalForecastSpacer, Int>>
) : (LazyListScope) -> Unit {

	override fun invoke(scope: LazyListScope) {
		// Keys must be unique, so two forecasts at the same epoch second would break the list.
		scope.itemsIndexed(
			forecasts,
			key = { _, forecast -> forecast.dateTime.toEpochSecond() },
		) { index, forecast ->
			if (index == firstThreeHourIndex) {
				ThreeHoursDivider(Modifier)
			}

			val previous = forecasts.getOrNull(index - 1)
			val next = forecasts.getOrNull(index + 1)

			val tomorrow = index >= firstThreeHourIndex

			val previousTemperature = previous?.temperature?.value
			val nextTemperature = next?.temperature?.value

			val currentHour = rememberCurrentHour(OffsetDateTime.now())

			// For index 0, previous is null, so this is true, but the background drawer skips
			// index 0.
			val isNewDay = forecast.dateTime.dayOfWeek != previous?.dateTime?.dayOfWeek
			val background = SpacerBackgroundDrawer(
				isNewDay,
				index == firstThreeHourIndex - 1,
				index,
				MaterialTheme.colorScheme.B,
			)
			val modifier = Modifier.drawBehind(background)

			// This is remembered, so the same callback survives recomposition. Each report copies
			// the map with that spacer's height, and the latest height wins.
			val onSpacerMeasured = remember {
				{ spacer: LocalForecastSpacer, height: Int ->
					spacersDelegate.value = spacersDelegate.value + (spacer to height)
				}
			}

			oneHour(
				forecast,
				tomorrow,
				previousTemperature,
				nextTemperature,
				currentHour,
				showSnow,
				onSpacerMeasured,
				modifier,
			)
		}
	}
}
