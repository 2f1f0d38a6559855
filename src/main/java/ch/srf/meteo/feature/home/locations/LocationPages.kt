package ch.srf.meteo.feature.home.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.weather.DayForecast
import app.weather.LocationId
import ch.srf.meteo.R
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.germanShortDayName
import ch.srf.meteo.feature.home.Available
import ch.srf.meteo.feature.home.HomeAction
import ch.srf.meteo.feature.home.HomeWeatherLocation

// The pages of PagerContent (the home pager).

/** The pages' height: a fixed head plus one row per previewed day. */
internal fun daysPreviewHeight(daysPreview: DaysPreviewSetting): Dp = 120.dp + 32.dp * daysPreview.days

/**
 * One place's page: its name, today's lowest and highest temperature and the previewed days. A tap
 * calls [onRefresh] (the pager opens the place's forecast with it); the star toggles the place's
 * favourite state. The current location's page has no star.
 */
@Composable
internal fun LocationPage(
    location: HomeWeatherLocation,
    isCurrentLocation: Boolean,
    onRefresh: () -> Unit,
    onFavoriteToggle: (Boolean) -> Unit,
    placeholder: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().clickable(onClick = onRefresh).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(location.name.value, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
            if (!isCurrentLocation) {
                var favorite by remember(location.id) { mutableStateOf(true) }
                IconToggleButton(checked = favorite, onCheckedChange = { favorite = it; onFavoriteToggle(it) }) {
                    Icon(if (favorite) Icons.Filled.Star else Icons.Outlined.Star, contentDescription = null)
                }
            }
        }
        location.forecast.today?.let { DayRow(it) }
        Spacer(Modifier.padding(4.dp))
        location.forecast.nextDays.forEach { DayRow(it) }
    }
}

@Composable
private fun DayRow(day: DayForecast) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(germanShortDayName(day.dateTime.dayOfWeek), modifier = Modifier.weight(1f))
        Text("${day.temperaturePrediction.min}° / ${day.temperaturePrediction.max}°")
    }
}

/**
 * The pager's first page: the current location's page once it is [Available], else a text whose
 * tap calls [onRefresh] (the pager asks for the location permission with it).
 */
@Composable
internal fun CurrentLocationPage(
    state: HomeAction,
    onRefresh: () -> Unit,
    onLocationChanged: (LocationId) -> Unit,
    onFavoriteToggle: (HomeWeatherLocation, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (state is Available) {
        LocationPage(
            location = state.location,
            isCurrentLocation = true,
            onRefresh = { onLocationChanged(state.location.id) },
            onFavoriteToggle = { onFavoriteToggle(state.location, it) },
            placeholder = onRefresh,
            modifier = modifier,
        )
    } else {
        Box(modifier.fillMaxWidth().clickable(onClick = onRefresh), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.push_location_permission_button))
        }
    }
}
