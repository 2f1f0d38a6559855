/*
 * Supplies the map style URL to composables: a composition local with a localhost default, and a
 * composable that builds the URL for a given domain, using the dark style when the system is in
 * dark theme.
 */
package ch.srf.meteo.feature.common.map

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalMapStyleUrl = staticCompositionLocalOf { MapStyleUrl("http://localhost/meteo/map/tiles/styles/srf_meteo_ch/style.json") }

@Composable
fun getMapStyleUrl(domainName: String) = MapStyleUrl(
    if (isSystemInDarkTheme())
        "https://$domainName/meteo/map/tiles/styles/srf_meteo_ch_dark/style.json"
    else
        "https://$domainName/meteo/map/tiles/styles/srf_meteo_ch/style.json"
)
