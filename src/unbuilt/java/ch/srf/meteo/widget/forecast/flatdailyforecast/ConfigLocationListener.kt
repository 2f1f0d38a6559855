package ch.srf.meteo.widget.forecast.flatdailyforecast

import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.navigation.NavigationDispatcher
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.b_2
import kotlinx.coroutines.CoroutineScope

class ConfigLocationListener(
    private val activity: FlatDailyForecastWidgetConfigActivity,
    private val scope: CoroutineScope,
    private val configuration: b_2,
) : (HomeWeatherLocation) -> Unit {

  /**
   * Only the location id is saved with the widget state, not the whole location.
   */
  override fun invoke(location: HomeWeatherLocation) {
    val locationId = location.id
    // The argument 7 is passed unchanged to saveWidgetState.
    val dispatcher = NavigationDispatcher(7)
    saveWidgetState(activity, locationId, scope, configuration, dispatcher)
  }
}
