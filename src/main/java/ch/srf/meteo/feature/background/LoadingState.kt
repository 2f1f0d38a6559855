/*
 * Background state before the app info arrives. It holds the same online flag, URN and host as
 * ContentState but no AppInfo.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.CmsHost

/**
 * Represents the initial state.
 */
data class LoadingState(
    override val isOnline: Boolean,
    override val urn: UrnResource.Srf,
    override val host: CmsHost,
) : BackgroundContent {
    /**
     * The label is "Loading", not the class name.
     */
    override fun toString(): String = "Loading(isOnline=$isOnline, urn=$urn, host=$host)"
}
