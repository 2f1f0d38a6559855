/*
 * Passes the cookie prefixes unchanged to the screen view model's logout.
 */
package ch.srf.meteo.feature.cmswebcontent

internal suspend fun CmsWebContentScreenViewModel.logoutScreen(cookiePrefix: List<String>) {
    logout(cookiePrefix)
}
