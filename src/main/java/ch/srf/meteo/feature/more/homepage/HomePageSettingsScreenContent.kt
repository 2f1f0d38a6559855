/*
 * Lays out the homepage settings screen as a vertically scrollable column: a no-internet banner,
 * the initial home page options, then the days preview options. Reading `.value` on each passed
 * State here makes this composable recompose when connectivity or either setting changes.
 * Selections go straight to the view model's setters, which persist them, and the new values come
 * back through the same State arguments.
 */
package ch.srf.meteo.feature.more.homepage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting

@Composable
fun HomePageSettingsScreenContent(
    viewModel: HomePageSettingsViewModel,
    isConnected: State<Boolean>,
    daysPreviewSetting: State<DaysPreviewSetting?>,
    initialHomePageSetting: State<InitialHomePageSetting?>,
) {
    // Centering horizontally is what places the width-capped setting sections in the middle of
    // wide screens.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The banner is driven by the negated connectivity state, so it appears while
        // `isConnected` is false.
        AnimatedNoInternetBanner(!isConnected.value)
        InitialHomePageSettings(
            setting = initialHomePageSetting.value,
            onOptionSelected = viewModel::setInitialHomePage,
        )
        DaysPreviewSettings(
            setting = daysPreviewSetting.value,
            onOptionSelected = viewModel::setDaysPreview,
        )
    }
}
