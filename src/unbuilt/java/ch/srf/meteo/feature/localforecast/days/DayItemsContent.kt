/*
 * Item content for a lazy list of days: for each index it takes the date and forecast pair from
 * items and draws a dayTile. Every tile gets the same selectedDay and onDayClick, so a tile can
 * compare its own date against the shared selection.
 */
package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import ch.srf.meteo.feature.localforecast.LocalForecastDay
import java.time.LocalDate

internal class DayItemsContent(
    private val items: List<Pair<LocalDate, LocalForecastDay>>,
    private val selectedDay: LocalDate,
    private val onDayClick: (LocalDate) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The LazyItemScope receiver and changed are not read, and dayTile always gets 0 for changed.
     */
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must be within items, or this lookup throws.
        val (date, forecast) = items[index]
        dayTile(
            dayForecast = forecast,
            date = date,
            selectedDay = selectedDay,
            onDayClick = onDayClick,
            composer = composer,
            changed = 0
        )
    }
}
