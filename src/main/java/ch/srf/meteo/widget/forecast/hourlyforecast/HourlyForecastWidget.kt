/*
 * Declares the hourly forecast Glance widget; its stored state and its content come from the state
 * definition and the top-level composable of the same name.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

object HourlyForecastWidget : GlanceAppWidget() {

	override val stateDefinition = HourlyForecastWidgetStateDefinition

	/**
	 * Content is composed for the exact size the host reports.
	 */
	override val sizeMode = SizeMode.Exact

	override suspend fun provideGlance(context: Context, id: GlanceId) {
		provideContent { HourlyForecastWidget() }
	}
}
