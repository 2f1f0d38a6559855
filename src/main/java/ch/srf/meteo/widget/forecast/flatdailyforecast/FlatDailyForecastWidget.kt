/*
 * Glance app widget that keeps its state in the per-instance protobuf store and draws it with the
 * top-level composable of the same name.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

object FlatDailyForecastWidget : GlanceAppWidget() {

  /**
   * Exact mode lays out the content again for each size the host reports.
   */
  override val sizeMode = SizeMode.Exact

  override val stateDefinition = FlatDailyForecastStateDefinition

  override suspend fun provideGlance(context: Context, id: GlanceId) =
      provideContent { FlatDailyForecastWidget() }
}
