/*
 * Hands the chosen initial home page directly to setInitialHomePage.
 */
package ch.srf.meteo.feature.more.homepage

import ch.srf.meteo.data.preferences.InitialHomePageSetting

fun HomePageSettingsViewModel.onInitialHomePageSelected(setting: InitialHomePageSetting) {
    setInitialHomePage(setting)
}
