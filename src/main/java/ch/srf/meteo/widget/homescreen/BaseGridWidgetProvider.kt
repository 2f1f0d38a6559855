/*
 * Redraws home-screen grid widgets from each widget's stored location, and on removal deletes the
 * widget's stored row and the forecasts cached for its geo location. Dependencies are injected on
 * every broadcast, before the base class dispatches to onUpdate, onAppWidgetOptionsChanged or
 * onDeleted. Database work runs on the io scheduler and results are observed on the main thread.
 * Subclasses choose the daily or weekly layout only through isWeekly.
 */
package ch.srf.meteo.widget.homescreen

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import ch.srf.meteo.App
import ch.srf.meteo.persistent.ForecastDataSource
import ch.srf.meteo.persistent.LocationWidgetDataSource

import ch.srf.meteo.util.ExceptionUtil

import androidx.room.EmptyResultSetException

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Base AppWidgetProvider for the daily and weekly forecast grid widgets.
 */
abstract class BaseGridWidgetProvider : AppWidgetProvider() {

    @Inject
    lateinit var dataSource: LocationWidgetDataSource

    @Inject
    lateinit var forecastSource: ForecastDataSource

    @Inject
    lateinit var widgetRepository: WidgetRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Injected here so every instance the system creates has its sources set before any
        // callback uses them (on its first broadcast: the host may create it before the app starts).
        App.getAppComponent().inject(this)
        super.onReceive(context, intent)
    }

    /**
     * Each id is looked up and then redrawn. The first failing lookup or update ends the whole
     * chain, so later ids in the same broadcast are not updated.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        Observable.fromIterable(appWidgetIds.toList())
            .flatMapSingle { widgetRepository.getLocationWidget(it) }
            .flatMapCompletable {
                widgetRepository.updateLocations(context, appWidgetManager, it, isWeekly())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it !is CompositeException || it.exceptions.firstOrNull() !is EmptyResultSetException) {
                        // Only a CompositeException whose first inner error is
                        // EmptyResultSetException goes unlogged; every other error is passed to
                        // ExceptionUtil.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, it)

                    }
                },
                onComplete = {}
            )
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Unlike the other callbacks, this runs synchronously on the calling thread.
        widgetRepository.appWidgetsOptionsChanged(context, appWidgetManager, appWidgetId, isWeekly())
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // For each removed id, the stored row is read, then deleted, then its forecasts are
        // dropped. The map after deleteLocation keeps the row that was read, so its geoLocationId
        // is still available after the delete.
        Observable.fromIterable(appWidgetIds.toList())
            .flatMapSingle { dataSource.getByAppWidgetId(it) }
            .flatMapSingle { locationWidget -> dataSource.deleteLocation(locationWidget.appWidgetId).map { locationWidget } }
            .flatMapCompletable {
                if (it.hasGeoLocationId()) {
                    forecastSource.deleteForecastsByLocationId(it.geoLocationId)
                        .ignoreElement()
                } else {
                    // forecast has been deleted during database migration -> nothing to do
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it !is EmptyResultSetException) {
                        // A plain EmptyResultSetException, such as one for an id with no stored
                        // row, is not logged. It still ends the chain for the remaining ids.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, it)
                    }
                },
                onComplete = {}
            )
    }

    protected abstract fun isWeekly(): Boolean

    companion object {
        private val TAG = BaseGridWidgetProvider::class.java.simpleName
    }

}
