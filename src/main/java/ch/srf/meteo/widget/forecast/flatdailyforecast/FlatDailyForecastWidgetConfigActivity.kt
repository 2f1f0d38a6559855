/*
 * Activity that shows the configuration screen for the flat daily widget and exposes a
 * ForecastViewModel to it.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import ch.srf.meteo.widget.forecast.ForecastViewModel
import ch.srf.meteo.HiltComponentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FlatDailyForecastWidgetConfigActivity : HiltComponentActivity() {

  /**
   * viewModels() ties the model to this activity, so it outlives configuration changes such as
   * rotation.
   */
  internal val viewModel: ForecastViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // All UI comes from the FlatDailyForecastWidgetConfig composable.
    setContent { FlatDailyForecastWidgetConfig() }
  }
}
