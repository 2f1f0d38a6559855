package ch.srf.meteo.widget.forecast.dailyforecast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import ch.srf.meteo.widget.forecast.ForecastViewModel
import com.google.android.glance.appwidget.configuration.rememberAppWidgetConfigurationState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Drives the Configuration-flow for [DailyForecastWidget]
 */
@Suppress("RestrictedApi")
@AndroidEntryPoint
class DailyForecastWidgetConfigActivity : ComponentActivity() {

    private val widgetViewModel: ForecastViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HiltAppTheme {
                // Seeds the collected state with the current value, so the first frame already
                // shows the stored location.
                val location by widgetViewModel.location.collectAsState(widgetViewModel.location.value)
                val scope = rememberCoroutineScope()
                val configurationState = rememberAppWidgetConfigurationState(DailyForecastWidget)
                val sheetState =
                    rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Keyed on Unit, so this runs once when the content first composes; if d() returns
                // false after c(), the activity closes instead of showing no sheet.
                LaunchedEffect(Unit) {
                    sheetState.c()
                    if (!sheetState.d()) {
                        this@DailyForecastWidgetConfigActivity.finish()
                    }
                }
                // Dismissing the sheet and going back both finish the activity without saving
                // anything.
                ModalBottomSheet(
                    onDismissRequest = { this.finish() },
                    sheetState = sheetState,
                ) {
                    // A location click goes to LocationSelectedHandler, which saves the widget
                    // state using this activity's scope.
                    WidgetManagePlacesScreen(
                        uiState = WidgetEditUiState(location),
                        onBackRequested = { this.finish() },
                        onLocationClicked = LocationSelectedHandler(
                            this@DailyForecastWidgetConfigActivity,
                            scope,
                            configurationState,
                        ),
                    )
                }
            }
        }
    }
}
