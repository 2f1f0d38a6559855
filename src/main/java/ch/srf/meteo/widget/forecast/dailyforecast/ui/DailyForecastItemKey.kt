/*
 * Maps a row index of the daily forecast list to a Long item id.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import kotlin.jvm.internal.Lambda

class DailyForecastItemKey(items: ArrayList<DailyForecastRow>) : Lambda<Long>(1), (Int) -> Long {
    private val items: List<DailyForecastRow> = items

    /**
     * An index outside items throws before any id is returned.
     */
    override fun invoke(index: Int): Long {
        // Every row gets the same item id
        items.get(index)
        return Long.MIN_VALUE
    }
}
