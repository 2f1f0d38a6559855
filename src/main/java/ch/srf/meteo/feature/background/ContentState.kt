/*
 * Background state once the app info has loaded: the shared online flag, URN and host plus the
 * AppInfo that CmsWebContent receives.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.CmsHost

/**
 * Represents the ready state, holding the app info.
 */
data class ContentState(
    override val isOnline: Boolean,
    override val urn: UrnResource.Srf,
    override val host: CmsHost,
    val appInfo: AppInfo,
) : BackgroundContent {
    /**
     * The label is "Content", not the class name.
     */
    override fun toString(): String = "Content(isOnline=$isOnline, urn=$urn, host=$host, appInfo=$appInfo)"
}
