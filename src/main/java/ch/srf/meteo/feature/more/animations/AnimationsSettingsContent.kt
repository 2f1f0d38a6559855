package ch.srf.meteo.feature.more.animations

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
 * The content of the animations settings screen: the no-internet banner, then a scrolling list with
 * the weather icon and the rain map teaser animation switches.
 */
@Composable
fun AnimationsSettingsContent(
    isOnline: State<Boolean>,
    viewModel: AnimationsSettingsViewModel,
    weatherIconAnimations: State<Boolean>,
    rainMapAnimations: State<Boolean>,
) {
    Column {
        AnimatedNoInternetBanner(!isOnline.value)
        // Scrollable box
        Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Inner column with the settings
            Column(modifier = Modifier.widthIn(max = maxContentWidth().dp).padding(top = 32.dp, bottom = 8.dp)) {
                SettingsTitle(stringResource(R.string.settings_animations_title))
                // The main toggle action, index 0, is rebuilt when the view model or the state
                // changes.
                val onMainToggle = remember(viewModel, weatherIconAnimations) { AnimationToggleAction(viewModel, weatherIconAnimations, 0) }
                // The main row passes a null subtitle. The secondary row below passes one.
                SettingsSwitchRow(
                    Modifier.padding(horizontal = 4.dp),
                    stringResource(R.string.settings_animations_weather_icons_title),
                    null,
                    { onMainToggle.invoke() },
                    weatherIconAnimations.value,
                )
                SettingsDivider()
                val onSecondaryToggle = remember(viewModel, rainMapAnimations) { AnimationToggleAction(viewModel, rainMapAnimations, 1) }
                SettingsSwitchRow(
                    Modifier.padding(horizontal = 4.dp),
                    stringResource(R.string.settings_animations_rain_map_title),
                    stringResource(R.string.settings_animations_rain_map_description),
                    { onSecondaryToggle.invoke() },
                    rainMapAnimations.value,
                )
                SettingsDivider()
            }
        }
    }
}
