/*
 * Forecast display state with no article; the layout shows it with the same centred indicator as
 * Loading.
 */
package ch.srf.meteo.feature.home.article

import android.net.Uri

data class Empty(
    private val isOnline: Boolean,
    private val shareUri: Uri,
) : ForecastDisplayState {
    override fun isEnabled(): Boolean = isOnline
    override fun getIconUri(): Uri = shareUri
}
