/*
 * Defines reactive read, save and delete of stored forecasts, reading by app widget id but writing
 * by location id.
 */
package ch.srf.meteo.persistent

import ch.srf.meteo.data.Forecast
import io.reactivex.Completable
import io.reactivex.Single

interface ForecastDataSource {
    fun getForecastsByAppId(appWidgetId: Int): Single<Forecast>
    fun saveForecast(geoLocationId: String, forecast: Forecast): Completable
    fun deleteForecastsByLocationId(locationId: String): Single<Int>
}
