package ch.srf.meteo.feature.more.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.SettingsSwitchRow
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.maxContentWidth

/*
 * The content of the favourites settings screen: the no-internet banner, then a scrolling list with
 * the "favourites on maps" switch.
 */
@Composable
fun FavoritesSettingsContent(
    isOnline: State<Boolean>,
    viewModel: FavoritesSettingsViewModel,
    showFavorites: State<Boolean>,
) {
    Column {
        AnimatedNoInternetBanner(!isOnline.value)
        // Scrollable box
        Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Settings column
            Column(modifier = Modifier.widthIn(max = maxContentWidth().dp).padding(top = 32.dp, bottom = 8.dp)) {
                SettingsTitle(stringResource(R.string.settings_favorites_section_title))
                // Keyed on viewModel and the state object itself, not its value: the action reads
                // .value only when invoked.
                val onToggle = remember(viewModel, showFavorites) { ToggleShowFavoritesOnMapsAction(viewModel, showFavorites) }
                SettingsSwitchRow(
                    Modifier.padding(horizontal = 4.dp),
                    stringResource(R.string.settings_favorites_on_maps_title),
                    stringResource(R.string.settings_favorites_on_maps_description),
                    { onToggle.invoke() },
                    showFavorites.value,
                )
                SettingsDivider()
            }
        }
    }
}
