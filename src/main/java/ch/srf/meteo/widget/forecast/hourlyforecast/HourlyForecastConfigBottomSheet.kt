/*
 * Configure sheet of the hourly widget, which renders the shared places screen from the view
 * model's location state. A pick saves nothing here: it passes the widget's configuration state
 * and the place's id, or null for the current location, to onSelectLocation. Back and dismiss both
 * call onCancel.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ch.srf.meteo.widget.forecast.ForecastViewModel
import ch.srf.meteo.widget.forecast.dailyforecast.WidgetEditUiState
import ch.srf.meteo.widget.forecast.dailyforecast.WidgetManagePlacesScreen
import com.google.android.glance.appwidget.configuration.AppWidgetConfigurationState
import com.google.android.glance.appwidget.configuration.rememberAppWidgetConfigurationState
import meteo.theme.MeteoTheme

/**
 * The hourly widget's configure sheet: the places to pick from; a pick hands the widget's
 * configuration state and the place's id (null: the current location) to [onSelectLocation].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HourlyForecastConfigBottomSheet(
    viewModel: ForecastViewModel,
    sheetState: SheetState,
    onSelectLocation: (AppWidgetConfigurationState, String?) -> Unit,
    onCancel: () -> Unit,
) {
    MeteoTheme {
        // Recomposes whenever the view model emits a new stored place; null shows only the
        // current-location entry.
        val location by viewModel.locationState.collectAsState()
        // The configuration state is tied to HourlyForecastWidget and is passed along with every
        // pick.
        val configurationState = rememberAppWidgetConfigurationState(HourlyForecastWidget)
        // The caller owns the sheet state, so it decides when to hide the sheet.
        ModalBottomSheet(onDismissRequest = onCancel, sheetState = sheetState) {
            WidgetManagePlacesScreen(
                uiState = WidgetEditUiState(location),
                onBackRequested = onCancel,
                onLocationClicked = { onSelectLocation(configurationState, it.id.value) },
                onCurrentLocationClicked = { onSelectLocation(configurationState, null) },
            )
        }
    }
}
