package ch.srf.meteo.widget.forecast

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import ch.srf.meteo.R

/**
 * The frame every forecast widget (daily, flat daily and hourly) draws its content in: the widget
 * background, filled.
 */
@Composable
fun ForecastWidget(content: @Composable () -> Unit) {
    Box(modifier = GlanceModifier.fillMaxSize().background(ImageProvider(R.drawable.widget_forecast_background))) {
        content()
    }
}
