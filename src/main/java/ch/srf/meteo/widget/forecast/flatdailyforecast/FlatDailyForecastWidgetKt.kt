/*
 * Draws one widget instance from its stored state, wrapping the flat content in ForecastWidget and
 * giving it an intent built from the stored location id.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.compose.runtime.Composable
import androidx.glance.currentState
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import app.widget.FlatDailyForecastWidgetContent
import ch.srf.meteo.widget.forecast.ForecastWidget
import ch.srf.meteo.widget.forecast.LocalForecastAction.localForecastIntent

@Composable
fun FlatDailyForecastWidget() {
    // Glance supplies the store that FlatDailyForecastStateDefinition opened for this widget
    // instance.
    val store = currentState<DailyForecastWidgetStore>()
    ForecastWidget { FlatDailyForecastWidgetContent(store, localForecastIntent(store.geoLocationId)) }
}
