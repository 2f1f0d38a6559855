/*
 * Handles a place chosen on the daily widget's configuration screen. As a function object, it
 * saves the place's id through saveWidgetState with the activity, scope and configuration state it
 * holds. It then enqueues the daily forecast update worker with the value the save hands back.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.widget.forecast.enqueueWidgetUpdate
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.AppWidgetConfigurationState
import kotlinx.coroutines.CoroutineScope

internal class LocationSelectedHandler(
    private val activity: DailyForecastWidgetConfigActivity,
    private val scope: CoroutineScope,
    private val configuration: AppWidgetConfigurationState
) : (HomeWeatherLocation) -> Unit {
    override fun invoke(location: HomeWeatherLocation) {
        // The place's id goes into the widget state; the daily widget's update work then fetches it.
        saveWidgetState(activity, location.id.value, scope, configuration) {
            enqueueWidgetUpdate<UpdateDailyForecastWidgetWorker>(it)
        }
    }
}
