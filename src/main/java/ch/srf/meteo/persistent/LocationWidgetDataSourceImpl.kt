/*
 * Adapts LocationWidgetDao to the LocationWidgetDataSource contract. The read returns Room's own
 * Single unchanged. Each write is wrapped in Single.fromCallable, so the DAO call runs only when
 * the Single is subscribed and on the subscriber's thread.
 */
package ch.srf.meteo.persistent

import ch.srf.meteo.data.location.WeatherLocation
import io.reactivex.Single

class LocationWidgetDataSourceImpl(private val locationWidgetDao: LocationWidgetDao) : LocationWidgetDataSource {

    override fun getByAppWidgetId(appWidgetId: Int): Single<LocationWidgetEntity> {
        return locationWidgetDao.getByAppWidgetId(appWidgetId)
    }

    override fun insert(entity: LocationWidgetEntity): Single<Long> {
        return Single.fromCallable {
            locationWidgetDao.insert(entity)
        }
    }

    override fun updateCurrentLocation(location: WeatherLocation): Single<Int> {
        return Single.fromCallable {
            // A null name or geo id is written as an empty string because the entity declares
            // those fields non-null. Coordinates are narrowed to Float to match the column types.
            locationWidgetDao.updateCurrentLocation(
                location.name.orEmpty(), location.latitude.toFloat(),
                location.longitude.toFloat(), location.geoLocationId ?: "", location.isCh
            )
        }
    }

    override fun deleteLocation(appWidgetId: Int): Single<Int> {
        return Single.fromCallable {
            locationWidgetDao.delete(appWidgetId)
        }
    }
}
