/*
 * Shows a modal bottom sheet for one saved place, titled with its name. It holds a labelled switch
 * for showing the place on the home screen, followed by the content the caller passes in. The
 * switch is controlled: it displays showInHome and only reports changes through toggleShowInHome
 * along with the place's id. It therefore flips only once the caller supplies the new value. Both
 * dismissing the sheet and its action end in sheetDismissed.
 */
package favoritesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.weather.LocationId
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.R

/**
 * The settings sheet of one favourite (the local forecast's BottomSheet
 * and the favourites list): the place's name as the sheet's label, its show-on-home switch, then
 * the caller's content (the push settings of the place).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun favoriteSettingsBottomSheet(
    weatherLocationName: String,
    locationId: LocationId,
    showInHome: Boolean,
    sheetDismissed: () -> Unit,
    toggleShowInHome: (LocationId, Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully, with no half-open stop.
    MeteoModalBottomSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        label = weatherLocationName,
        onDismiss = sheetDismissed,
        onAction = sheetDismissed,
        enabled = true,
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.favorite_show_in_home))
                // The new checked state is passed along with the id. The switch redraws only when
                // the caller changes showInHome.
                Switch(
                    checked = showInHome,
                    onCheckedChange = { toggleShowInHome(locationId, it) },
                    modifier = Modifier.testTag("show_in_home"),
                )
            }
            // The caller's content goes below the switch row, inside the same 16 dp by 8 dp
            // padding.
            content()
        }
    }
}
