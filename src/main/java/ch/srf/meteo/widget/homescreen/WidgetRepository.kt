/*
 * Keeps home-screen weather widgets up to date. It loads the stored widget record, refreshes a
 * current-location widget from a new device fix and the nearby-locations endpoint, then downloads
 * and stores the forecast. It then draws the widget through RemoteViews. The main path runs from
 * getLocationWidget to updateLocations, then updateForecastAndAppWidget, which calls
 * migrateEntityAndRequestForecast before updateAppWidget reads the saved forecast back from
 * storage. A current-location widget that cannot get a location, or an error judged permanent,
 * ends in updateAppWidgetWithErrorMessage instead of the forecast grid. The only mutable state is
 * the subscription kept by appWidgetsOptionsChanged.
 */
package ch.srf.meteo.widget.homescreen

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import androidx.room.EmptyResultSetException

import ch.srf.meteo.R
import ch.srf.meteo.activities.Home
import ch.srf.meteo.activities.OpenSystemSettingsActivity
import ch.srf.meteo.common.exceptions.CurrentLocationNotUpdatableException
import ch.srf.meteo.data.ForecastResponse
import ch.srf.meteo.data.LocationWidgetModel
import ch.srf.meteo.data.location.findBestMatchingLocation
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner
import ch.srf.meteo.enums.EOpenSettingsType
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.persistent.ForecastDataSource
import ch.srf.meteo.persistent.LocationWidgetDataSource
import ch.srf.meteo.persistent.LocationWidgetEntity
import ch.srf.meteo.sql.DataBase
import ch.srf.meteo.util.ExceptionUtil
import ch.srf.meteo.util.Prefs

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import mobileservices.location.LocationCallback
import mobileservices.location.LocationResult
import mobileservices.location.LocationServices

import retrofit2.Response

import timber.log.Timber

/**
 * All collaborators are injected, and the class caches no widget or forecast data between calls.
 */
class WidgetRepository @Inject constructor(
    private val locationUtil: LocationUtil,
    private val srfWeatherRepository: SrfWeatherRepository,
    private val dataSource: LocationWidgetDataSource,
    private val forecastDataSource: ForecastDataSource,
    private val prefs: Prefs,
    private val dataBase: DataBase,
    private val connectionPoolCleaner: ConnectionPoolCleaner
) {

    /**
     * Holds the subscription started by appWidgetsOptionsChanged so the next call can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Reads the widget from the Room source. If that fails with EmptyResultSetException, it falls
     * back to the older DataBase table, copies the row into the Room source, deletes the old row
     * and emits the new entity. Any other error, or a row missing from both stores, is rethrown
     * unchanged.
     */
    fun getLocationWidget(appWidgetId: Int): Single<LocationWidgetEntity> {
        return dataSource.getByAppWidgetId(appWidgetId)
                .onErrorResumeNext { throwable ->
                    if (throwable is EmptyResultSetException) {
                        val locationWidgetModel: LocationWidgetModel? = dataBase.getLocationByAppWidgetId(appWidgetId)
                        if (locationWidgetModel != null) {
                            val entity: LocationWidgetEntity = LocationWidgetEntity.fromLocationWidgetModel(locationWidgetModel, appWidgetId)
                            // The insert completes before the delete, so the row is never missing
                            // from both stores. The final map discards the delete result and emits
                            // the entity built above.
                            return@onErrorResumeNext dataSource.insert(entity).flatMap {
                                Single.fromCallable {
                                    dataBase.deleteLocationWidgetModel(appWidgetId)
                                }
                            }.map { entity }
                        }
                    }
                    throw throwable
                }
    }

    fun updateLocations(context: Context, appWidgetManager: AppWidgetManager, locationWidget: LocationWidgetEntity, isWeekly: Boolean): Completable {
        // A current-location widget without location access goes straight to the permission error
        // view, with no location request or network call.
        return if (locationWidget.isCurrentLocation && !checkIsCurrentLocationUpdatable(locationWidget, context)) {
            Single.just(locationWidget).flatMapCompletable {
                updateAppWidgetWithErrorMessage(context, appWidgetManager, it, true)
            }
        }
        else {
            // The location request is subscribed on the main thread. The config check, nearby
            // lookup and database work after the fix run on io.
            requestLocationUpdates(context, locationWidget).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).flatMapObservable { locationResult ->
                //make sure the latest config feed is used before making an API request
                //this is especially important after an app update, otherwise the widget would continue to use the old API
                prefs.checkDownloadConfigFeedSync(context)
                RxJavaInterop.toV2Observable(srfWeatherRepository.getNearbyWeatherLocations(locationResult.lastLocation))
            }.flatMapSingle {
                // Only the first entry of the returned list is used. An unsuccessful response, a
                // null body or an empty list all count as not updatable.
                val locationList = it.body()
                if (!it.isSuccessful || locationList == null || locationList.isEmpty())
                    throw CurrentLocationNotUpdatableException("cannot update location. Check Permissions")
                else
                    dataSource.updateCurrentLocation(locationList[0]).map {
                        LocationWidgetEntity.fromWeatherLocation(locationList[0], locationWidget.appWidgetId, true)
                    }
            }.onErrorReturn { throwable ->
                                    Timber.w(throwable)
                    // A not-updatable error falls back to the stored entity, so the forecast for
                    // its last saved location is still refreshed. Any other error fails the
                    // Completable.
                    if (throwable is CurrentLocationNotUpdatableException){
                        locationWidget
                    }
                    else {
                        throw throwable
                    }
            }.flatMapCompletable {
                updateForecastAndAppWidget(context, appWidgetManager, isWeekly, it)
            }
        }
    }

    /**
     * Turns the location callback into a Single, so the first result completes it. Updatability is
     * checked again here, so the Single fails instead of requesting a location that cannot be
     * delivered.
     */
    private fun requestLocationUpdates(context: Context, locationWidget: LocationWidgetEntity): Single<LocationResult> {
        return Single.create { emitter ->
            if (checkIsCurrentLocationUpdatable(locationWidget, context)) {

                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                val callback: LocationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        super.onLocationResult(locationResult)
                        if (locationResult != null) {
                            emitter.onSuccess(locationResult)
                        } else {
                            // tryOnError is used rather than onError, so a null result after the
                            // Single has finished or been disposed does not reach the global
                            // RxJava error handler.
                            emitter.tryOnError(CurrentLocationNotUpdatableException("#requestLocationUpdates No location returned"))
                        }
                    }
                }
                fusedLocationProviderClient.requestLocationUpdates(locationUtil.createLocationRequest(), callback, null)
            } else {
                emitter.tryOnError(CurrentLocationNotUpdatableException("#requestLocationUpdates Current location not updatable error."))
            }
        }
    }

    /**
     * True only for current-location widgets whose location can be requested. A fixed-location
     * widget always yields false, which is why callers also test isCurrentLocation.
     */
    private fun checkIsCurrentLocationUpdatable(locationWidget: LocationWidgetEntity, context: Context) =
            locationWidget.isCurrentLocation && locationUtil.canRequestLocation(context, true)


    /**
     * Fetches the forecast and stores it under the geolocation id from the response, or under the
     * entity's own id when the response has none. It then redraws from storage. A failed or empty
     * HTTP response skips saving but still redraws with whatever forecast is stored. Permanent
     * errors switch to the generic error view without a permission hint, and other errors
     * propagate.
     */
    private fun updateForecastAndAppWidget(context: Context, appWidgetManager: AppWidgetManager, isWeekly: Boolean, entity: LocationWidgetEntity): Completable {
        return Observable.just(entity.locationId).flatMap {
            //make sure the latest config feed is used before making an API request
            //this is especially important after an app update, otherwise the widget would continue to use the old API
            prefs.checkDownloadConfigFeedSync(context)
            migrateEntityAndRequestForecast(entity)
        }.firstOrError().flatMapCompletable { response ->
            val data = response.body()
            if (response.isSuccessful && data != null)
                forecastDataSource.saveForecast(data.geolocation.geoLocationId ?: entity.geoLocationId, data.forecast)
            else
                Completable.complete()
        }.andThen(updateAppWidget(context, appWidgetManager, isWeekly, entity)
        ).onErrorResumeNext {throwable ->
            if (throwable is PermanentWidgetException || ExceptionUtil.permanentGeolocationIdMigrationError(throwable)) {
                updateAppWidgetWithErrorMessage(context, appWidgetManager, entity, false)
            } else {
                Completable.error(throwable)
            }
        }
    }
    
     /**
      * Entities that already have a geolocation id request the forecast directly. Other entities
      * look up the best matching geolocation for their locationId, store a copy carrying that id,
      * and then request its forecast. No match throws PermanentWidgetException, which
      * updateForecastAndAppWidget shows as the permanent error.
      */
     internal fun migrateEntityAndRequestForecast(entity: LocationWidgetEntity): Observable<Response<ForecastResponse>> {


        val forecastObservable = if (entity.hasGeoLocationId()){
            srfWeatherRepository.getForecast(entity.geoLocationId)
        }
        else {
            srfWeatherRepository.getGeolocationNames(entity.locationId)
                .flatMapSingle { response ->
                    val location = response.findBestMatchingLocation()?.geoLocationId
                    if (location == null){
                        throw PermanentWidgetException()
                    }
                    else {
                        // Saving the resolved id first means later refreshes take the direct
                        // branch. The insert is converted to a V1 Single to fit this chain and
                        // then emits the id.
                        RxJavaInterop.toV1Single(dataSource.insert(entity.copy(geoLocationId = location))
                            .map { location })
                    }

                }.flatMap { geoLocationId ->  srfWeatherRepository.getForecast(geoLocationId ?: "") }
        }


        // On any error the connection pool cleaner runs before the error is passed on. The V1
        // stream is converted to V2 for the callers.
        return RxJavaInterop.toV2Observable(forecastObservable.doOnError { connectionPoolCleaner.execute() })
    }

    /**
     * Redraws only from the stored forecast, so it needs no network and can also serve
     * appWidgetsOptionsChanged. A current-location widget without location access is left as it
     * is.
     */
    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, isWeekly: Boolean, locationWidget: LocationWidgetEntity): Completable {
        return if((locationWidget.isCurrentLocation && !checkIsCurrentLocationUpdatable(locationWidget, context))) {
            Completable.complete()
        }
        else {
            forecastDataSource.getForecastsByAppId(locationWidget.appWidgetId).flatMapCompletable { forecast ->
                return@flatMapCompletable Completable.fromCallable {
                    val remoteViews = RemoteViews(context.packageName, R.layout.weekly_widget_layout)

                    remoteViews.setTextViewText(R.id.text_city, locationWidget.locationName)
                    remoteViews.setImageViewResource(R.id.weekly_widget_location_arrow_iv, R.drawable.ic_arrow_half_white)

                    remoteViews.setViewVisibility(R.id.locale, if(locationWidget.isCurrentLocation) View.VISIBLE else View.GONE)

                    // When user clicks the widget, open the home page showing the widget
                    remoteViews.setOnClickPendingIntent(R.id.launch_button, Home.getAppWidgetPendingIntent(context, locationWidget.appWidgetId, locationWidget))

                    // The adapter's rows are added below as nested RemoteViews into weather_grid.
                    // The row count and the views both come from the same setData call.
                    val factory = WeatherWidgetForecastAdapter(context, locationWidget.appWidgetId, isWeekly)
                    factory.setData(forecast)
                    // With zero rows the empty view is shown, while the grid below is still made
                    // visible with no children.
                    remoteViews.setViewVisibility(R.id.no_items_view, if (factory.count == 0) View.VISIBLE else View.GONE)

                    // The grid is cleared before rows are added, so it ends with exactly
                    // factory.count children.
                    remoteViews.removeAllViews(R.id.weather_grid);
                    for (i in 0 until factory.count) {
                        remoteViews.addView(R.id.weather_grid, factory.getViewAt(i))
                    }
                    // Showing the grid and hiding the error text undo the state set by
                    // updateAppWidgetWithErrorMessage, which uses the same layout.
                    remoteViews.setViewVisibility(R.id.weather_grid, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.permanent_widget_error, View.GONE)

                    appWidgetManager.updateAppWidget(locationWidget.appWidgetId, remoteViews)
                }
            }
        }
    }

    /**
     * Subscribes itself rather than returning a Completable. It reads the widget from the Room
     * source only, without the legacy fallback, and redraws from stored data. Failures are only
     * logged.
     */
    fun appWidgetsOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, weekly: Boolean) {
        // Cancels any redraw still running, so only the latest options change draws the widget.
        disposable?.dispose()
        disposable = dataSource.getByAppWidgetId(appWidgetId)
                .flatMapCompletable { updateAppWidget(context, appWidgetManager, weekly, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, it)
                })
    }

    /**
     * Draws the error state on the weekly layout: the grid and empty view are hidden and
     * permanent_widget_error is shown. When locationPermissionIsMissing is false, only the generic
     * permanent error text is set, and this update sets no click intent.
     */
    private fun updateAppWidgetWithErrorMessage(context: Context, appWidgetManager: AppWidgetManager,
                                                entity: LocationWidgetEntity, locationPermissionIsMissing: Boolean): Completable {
        return Completable.fromCallable {
            val remoteViews = RemoteViews(context.packageName, R.layout.weekly_widget_layout)

            remoteViews.setTextViewText(R.id.text_city, entity.locationName )
            remoteViews.setImageViewResource(R.id.weekly_widget_location_arrow_iv, R.drawable.ic_arrow_half_white)

            remoteViews.setViewVisibility(R.id.weather_grid, View.GONE)
            remoteViews.setViewVisibility(R.id.no_items_view, View.GONE)

            remoteViews.setViewVisibility(R.id.locale, if(entity.isCurrentLocation) View.VISIBLE else View.GONE)
            if (locationPermissionIsMissing) {
                // isLocationOn is only checked when mobile services are reported Available,
                // because the && stops at the first false operand.
                val servicesAndGpsAvailable = locationUtil.checkMobileServicesAvailable(context) is LocationUtil.MobileServicesAvailability.Available &&
                        locationUtil.isLocationOn(context)
                val errorText: String
                val settingsType: EOpenSettingsType
                // If services are missing or location is off, tapping opens location settings.
                // Otherwise the permission text is shown and tapping opens the app settings.
                if (!servicesAndGpsAvailable) {
                    errorText = context.getString(R.string.widget_enable_geolocation)
                    settingsType = EOpenSettingsType.LOCATION
                } else {
                    errorText = LocationUtil.getLocationPermissionErrorText(context, true)
                    settingsType = EOpenSettingsType.APP
                }

                remoteViews.setTextViewText(R.id.permanent_widget_error, errorText)
                // set click listener for the widget to open system settings
                remoteViews.setOnClickPendingIntent(R.id.launch_button, OpenSystemSettingsActivity.getPendingIntent(context, settingsType))
            } else {
                remoteViews.setTextViewText(R.id.permanent_widget_error, context.getString(R.string.error_widget_permanent))
            }

            remoteViews.setViewVisibility(R.id.permanent_widget_error, View.VISIBLE)
            appWidgetManager.updateAppWidget(entity.appWidgetId, remoteViews)
        }

    }

    companion object{
        /**
         * Used as the tag when appWidgetsOptionsChanged logs a failure.
         */
        private val TAG = WidgetRepository::class.java.simpleName
    }

}
