/*
 * Wraps the forecast DAO calls in RxJava types, resolving a widget to its location before reading
 * that location's day and hour rows.
 */
package ch.srf.meteo.persistent

import ch.srf.meteo.data.Forecast
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ForecastDataSourceImpl(
    private val locationWidgetDao: LocationWidgetDao,
    private val forecastDao: ForecastDao,
) : ForecastDataSource {

    override fun saveForecast(geoLocationId: String, forecast: Forecast): Completable {
        // fromCallable defers the replace until subscription and delivers any thrown exception as
        // onError.
        return Completable.fromCallable {
            forecastDao.replaceForecast(geoLocationId, forecast)
        }
    }

    override fun getForecastsByAppId(appWidgetId: Int): Single<Forecast> {
        // firstOrError takes only the first list each Room Flowable emits, so the zipped Single
        // completes instead of following later table changes.
        return locationWidgetDao.getByAppWidgetId(appWidgetId).flatMap { locationWidget ->
            Single.zip(
                forecastDao.getAllDaysForLocation(locationWidget.geoLocationId).firstOrError(),
                forecastDao.getAllHoursForLocation(locationWidget.geoLocationId).firstOrError(),
                BiFunction<List<ForecastDayEntity>, List<ForecastHourEntity>, Forecast> { dbDays, dbHours ->
                    val days = dbDays.map { ForecastDayEntity.toForecastDay(it) }
                    val hours = dbHours.map { ForecastHourEntity.toForecastHour(it) }
                    Forecast(days = days, hours = hours)
                }
            )
        }
    }

    override fun deleteForecastsByLocationId(locationId: String): Single<Int> {
        return Single.fromCallable {
            // Sum of both counts, e.g. 7 day rows plus 24 hour rows returns 31.
            forecastDao.deleteByLocationId(locationId).let { it.first + it.second }
        }
    }
}
