package ch.srf.meteo.widget.forecast.dailyforecast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.feature.home.HomeWeatherLocation

/** What the widget configure sheet offers: the stored place (the first favourite), if any. */
internal data class WidgetEditUiState(val location: HomeWeatherLocation?)

/**
 * The places a forecast widget can show: the current location and the stored place; a tap picks
 * one.
 */
@Composable
internal fun WidgetManagePlacesScreen(
    uiState: WidgetEditUiState,
    onBackRequested: () -> Unit,
    onLocationClicked: (HomeWeatherLocation) -> Unit,
    onCurrentLocationClicked: () -> Unit,
) {
    BackHandler(onBack = onBackRequested)
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            stringResource(R.string.widget_config_current_location),
            Modifier.fillMaxWidth().clickable(onClick = onCurrentLocationClicked).padding(vertical = 12.dp),
        )
        uiState.location?.let { location ->
            Text(
                location.name.value,
                Modifier.fillMaxWidth().clickable { onLocationClicked(location) }.padding(vertical = 12.dp),
            )
        }
    }
}
