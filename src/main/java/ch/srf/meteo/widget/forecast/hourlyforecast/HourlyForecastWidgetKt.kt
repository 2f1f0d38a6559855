/*
 * Builds the widget's content by reading its stored proto state and passing it, with a tap intent
 * for the stored location id, into the shared forecast frame.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.compose.runtime.Composable
import androidx.glance.LocalState
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import ch.srf.meteo.widget.forecast.ForecastWidget
import ch.srf.meteo.widget.forecast.LocalForecastAction.localForecastIntent

@Composable
fun HourlyForecastWidget() {
	// This cast holds only because the widget's state definition yields this store type.
	val state = LocalState.current as HourlyForecastWidgetStore
	ForecastWidget {
		HourlyForecastWidgetContent(state, localForecastIntent(state.geoLocationId))
	}
}
