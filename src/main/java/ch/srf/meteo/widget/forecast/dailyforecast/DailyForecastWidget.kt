/*
 * Defines a Glance home-screen widget that shows daily forecasts kept in a per-widget proto store.
 * The object connects that store's state definition to Glance and hands rendering to the
 * composable. The composable reads the current store and draws forecast content only once at least
 * one daily forecast exists, and taps open the forecast for the stored location id.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.widget.forecast.ForecastWidget
import ch.srf.meteo.widget.forecast.LocalForecastAction.localForecastIntent
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastContent

object DailyForecastWidget : GlanceAppWidget() {

    /**
     * Exact makes Glance compose for the widget's actual size instead of a fixed or responsive set
     * of sizes.
     */
    override val sizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = DailyForecastWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { DailyForecastWidget() }
    }
}

@Composable
fun DailyForecastWidget() {
    val store = currentState<DailyForecastWidgetStore>()
    ForecastWidget {
        // only render once forecasts have been stored for the widget
        if (store.dailyWidgetForecastsCount > 0) {
            DailyForecastContent(
                store,
                localForecastIntent(store.geoLocationId)
            )
        }
    }
}
