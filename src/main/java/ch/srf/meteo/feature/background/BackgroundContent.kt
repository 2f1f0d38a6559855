package ch.srf.meteo.feature.background

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.CmsHost

/**
 * A background page, given by host and URN, with a flag for whether the device is online.
 */
interface BackgroundContent {
    val isOnline: Boolean

    val urn: UrnResource.Srf

    val host: CmsHost
}
