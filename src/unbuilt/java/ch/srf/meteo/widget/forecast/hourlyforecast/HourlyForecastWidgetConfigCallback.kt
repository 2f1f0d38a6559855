/*
 * Handles the choice of a location on the widget configuration screen by saving that location's id
 * through the widget configuration object.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import ch.srf.meteo.feature.home.HomeWeatherLocation
import com.google.android.glance.appwidget.configuration.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HourlyForecastWidgetConfigCallback(
    private val activity: HourlyForecastWidgetConfigActivity,
    private val coroutineScope: CoroutineScope,
    private val widgetConfiguration: b_2,
) : (HomeWeatherLocation) -> Unit {

    override fun invoke(location: HomeWeatherLocation) {
        // Invoke returns at once; the save runs in the given scope, so cancelling that scope can
        // stop it.
        coroutineScope.launch {
            widgetConfiguration.saveWidgetState(activity, location.id)
        }
    }
}
