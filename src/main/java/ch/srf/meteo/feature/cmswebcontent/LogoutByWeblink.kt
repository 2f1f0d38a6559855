/*
 * Passes the cookie prefixes unchanged to the view model's logout.
 */
package ch.srf.meteo.feature.cmswebcontent

internal suspend fun CmsWebContentViewModel.logoutByWeblink(cookiePrefix: List<String>) {
    logout(cookiePrefix)
}
