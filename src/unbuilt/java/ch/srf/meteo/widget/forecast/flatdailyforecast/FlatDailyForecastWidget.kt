package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.X_2
import androidx.glance.appwidget.provideContent

/**
 * Glance widget whose content reads its state from the per-widget proto file.
 */
object FlatDailyForecastWidget : GlanceAppWidget() {

  override val sizeMode = X_2.a

  /**
   * currentState reads through this definition, so each placed widget gets its own stored store.
   */
  override val stateDefinition = FlatDailyForecastStateDefinition

  override suspend fun provideGlance(context: Context, id: GlanceId) =
      provideContent { FlatDailyForecastWidget() }
}
