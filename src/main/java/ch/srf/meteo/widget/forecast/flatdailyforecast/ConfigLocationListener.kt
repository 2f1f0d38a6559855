/*
 * Turns a location picked on the configuration screen into widget setup. Each call passes the
 * location's id value, together with the activity, coroutine scope and Glance configuration state,
 * to saveWidgetState.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.widget.forecast.enqueueWidgetUpdate
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.AppWidgetConfigurationState
import kotlinx.coroutines.CoroutineScope

internal class ConfigLocationListener(
    private val activity: FlatDailyForecastWidgetConfigActivity,
    private val scope: CoroutineScope,
    private val configuration: AppWidgetConfigurationState,
) : (HomeWeatherLocation) -> Unit {

  override fun invoke(location: HomeWeatherLocation) {
    // Only the id value is forwarded; no other field of the picked location reaches the widget
    // state.
    val locationId = location.id.value
    // saveWidgetState then starts the flat daily widget's update work.
    saveWidgetState(activity, locationId, scope, configuration) { enqueueWidgetUpdate<UpdateFlatDailyForecastWidgetWorker>(it) }
  }
}
