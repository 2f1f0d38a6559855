/*
 * Renders one row of the daily forecast lazy list, chosen by index, and passes along the store's
 * geo location id.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.lazy.LazyItemScope
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore

class DailyForecastItemContent(
    items: ArrayList<DailyForecastRow>,
    private val store: DailyForecastWidgetStore,
) {
    private val items: List<DailyForecastRow> = items

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or get throws IndexOutOfBoundsException.
        DailyForecastElement(items.get(index), store.geoLocationId)
    }
}
