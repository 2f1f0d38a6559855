/*
 * Holds the shared logic of the daily and weekly widget configuration screens, which differ only
 * in the isWeekly flag and the log tag. A chosen location is stored as a LocationWidgetEntity
 * keyed by the widget id. An update loads that row back by id and lets the widget repository
 * refresh the widget's locations, with results observed on the main thread.
 */
package ch.srf.meteo.activities.widgetconfiguration

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.room.EmptyResultSetException

import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.persistent.LocationWidgetEntity
import ch.srf.meteo.util.ExceptionUtil

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * A base class for the configuration of calendar forecast widgets.
 */
abstract class AbstractCalendarConfigureActivity : BaseWidgetConfigureActivity() {

    /**
     * EmptyResultSetException, which Room raises when no row exists for appWidgetId, is swallowed.
     * Every other error is logged under the caller's tag. Completion does nothing, and the
     * returned Disposable is not kept.
     */
    protected fun updateWidgetBase(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, isWeekly: Boolean, tag: String) {
        mWidgetRepository.getLocationWidget(appWidgetId)
                .flatMapCompletable { locationWidget ->
                    mWidgetRepository.updateLocations(context, appWidgetManager, locationWidget, isWeekly)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    when (it) {
                        is EmptyResultSetException -> {
                            // An empty result is not logged.
                        }
                        else -> {
                            ExceptionUtil.logExceptionToCrashlyticsForRelease(tag, it)
                        }
                    }
                }, onComplete = {

                })
    }

    /**
     * The inserted row's result value is dropped by ignoreElement, so callers see only completion
     * or error.
     */
    override fun initiateWidgetInDatabase(setLocation: WeatherLocation, appWidgetId: Int, currentLocation: Boolean): Completable {
        return mWidgetDataSource
                .insert(LocationWidgetEntity.fromWeatherLocation(setLocation, appWidgetId, currentLocation))
                .ignoreElement()
    }
}
