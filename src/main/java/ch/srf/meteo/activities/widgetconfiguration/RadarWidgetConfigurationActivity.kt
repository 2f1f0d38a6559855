/*
 * Configuration screen for radar widgets. It stores the chosen location the same way the calendar
 * screens do, but refreshes the widget through RadarWidgetProvider's loader rather than through
 * the widget repository.
 */
package ch.srf.meteo.activities.widgetconfiguration

import android.appwidget.AppWidgetManager
import android.content.Context

import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.persistent.LocationWidgetEntity
import ch.srf.meteo.widget.homescreen.RadarWidgetProvider

import io.reactivex.Completable

/**
 * The configuration screen for radar forecast widgets.
 */
class RadarWidgetConfigurationActivity : BaseWidgetConfigureActivity() {

    /**
     * Wraps the location and widget id in a LocationWidgetEntity. The insert's result value is
     * dropped, so only completion or error is reported.
     */
    override fun initiateWidgetInDatabase(setLocation: WeatherLocation, appWidgetId: Int, currentLocation: Boolean): Completable {
        return mWidgetDataSource
                .insert(LocationWidgetEntity.fromWeatherLocation(setLocation, appWidgetId, currentLocation))
                .ignoreElement()
    }

    /**
     * The context and appWidgetManager parameters are unused: the activity itself is passed as the
     * context, and the single id is wrapped in a one-element array.
     */
    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) =
            RadarWidgetProvider.loadCurrentLocationAndUpdateWidget(this, mLocationUtil, mPrefs, mSrfWeatherRepository, mSrfCdnRepository, intArrayOf(appWidgetId), mWidgetDataSource)
}
