package ch.srf.meteo.feature.more.darkmode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.SettingsRadioItem
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.feature.more.isNotLastIndex
import ch.srf.meteo.maxContentWidth

/*
 * The content of the dark mode settings screen: the no-internet banner, then a scrolling list with
 * one radio entry per dark mode setting.
 */
@Composable
fun DarkModeSettingsContent(
    isOnline: State<Boolean>,
    viewModel: DarkModeSettingsViewModel,
    selectedSetting: State<DarkModeSetting?>,
) {
    Column {
        // The banner shows when isOnline is false.
        AnimatedNoInternetBanner(!isOnline.value)
        // Scrollable box
        Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Settings column
            Column(modifier = Modifier.widthIn(max = maxContentWidth().dp).padding(top = 32.dp, bottom = 8.dp)) {
                SettingsTitle(stringResource(R.string.settings_dark_mode_title))
                Spacer(modifier = Modifier.height(16.dp))
                DarkModeSettingsScreenKt.settingEntries.forEachIndexed { index, darkModeEntry ->
                    val labelRes = when (darkModeEntry) {
                        // The when must cover every DarkModeSetting entry, so adding an entry
                        // does not compile until it is given a label here.
                        DarkModeSetting.ON -> R.string.settings_dark_mode_on
                        DarkModeSetting.OFF -> R.string.settings_dark_mode_off
                        DarkModeSetting.SYSTEM -> R.string.settings_dark_mode_system
                    }
                    val selected = darkModeEntry == selectedSetting.value
                    // The lambda captures exactly viewModel and darkModeEntry, the keys it is
                    // remembered by.
                    val onClick = remember(viewModel, darkModeEntry.ordinal) { { viewModel.onDarkModeSettingChange(darkModeEntry) } }
                    SettingsRadioItem(stringResource(labelRes), selected, onClick)
                    // A divider follows every entry except the last one.
                    if (index.isNotLastIndex(DarkModeSetting.entries)) {
                        SettingsDivider()
                    }
                }
            }
        }
    }
}
