/*
 * Builds the composable header for one location's push settings: a centered column with the
 * location's title and a fixed description, spaced 32/8/32 dp. The title comes from a private
 * extension property that reads string resources, so it can only be read during composition.
 */
package ch.srf.meteo.feature.more.push.location

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.feature.more.SettingsDescription
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.feature.more.push.PushWeatherLocation

// Header with title and description shown above the location's push settings
internal fun pushLocationHeader(location: PushWeatherLocation): @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(32.dp))
        SettingsTitle(location.title)
        Spacer(Modifier.height(8.dp))
        SettingsDescription(stringResource(R.string.push_location_description))
        Spacer(Modifier.height(32.dp))
    }
}

private val PushWeatherLocation.title: String
    /**
     * For the user's own location a fixed label is shown; otherwise the name, the region label and
     * the alarm region name are joined, e.g. name "Bern" and region "X" give "Bern, <region label>
     * X".
     */
    @Composable get() = if (isUserLocation) {
        stringResource(R.string.push_location_my_location)
    } else {
        "$name, ${stringResource(R.string.push_location_region)} ${alarmRegion.name}"
    }
