package ch.srf.meteo.widget.forecast.dailyforecast

import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.widget.forecast.saveWidgetState
import com.google.android.glance.appwidget.configuration.b_2
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the function type, so an instance can be passed straight in as the click callback.
 */
class LocationSelectedHandler(
    private val activity: DailyForecastWidgetConfigActivity,
    private val scope: CoroutineScope,
    private val configuration: b_2
) : (HomeWeatherLocation) -> Unit {
    override fun invoke(location: HomeWeatherLocation) {
        activity.saveWidgetState(
            locationId = location.id,
            scope = scope,
            configuration = configuration,
            widgetUpdate = { store, locationId ->
                store.toBuilder()
                    .setGeoLocationId(locationId)
                    .build()
            }
        )
    }
}
