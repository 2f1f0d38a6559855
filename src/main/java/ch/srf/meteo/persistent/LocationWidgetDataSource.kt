/*
 * Reactive contract for widget-location storage. Each Single yields the row, the new row id, or
 * the number of changed rows.
 */
package ch.srf.meteo.persistent

import ch.srf.meteo.data.location.WeatherLocation
import io.reactivex.Single

interface LocationWidgetDataSource {
    fun getByAppWidgetId(appWidgetId: Int): Single<LocationWidgetEntity>
    fun insert(entity: LocationWidgetEntity): Single<Long>
    fun updateCurrentLocation(location: WeatherLocation): Single<Int>
    fun deleteLocation(appWidgetId: Int): Single<Int>
}
