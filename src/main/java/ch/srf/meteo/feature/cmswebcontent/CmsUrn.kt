/*
 * Gives CMS web view resources a shortcut to their SRF URN.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.WebViewResource

internal val WebViewResource.urnOf: UrnResource.Srf
    get() {
        return if (this is WebViewResource.Cms) {
            this.urn
        } else {
            // error throws IllegalStateException, so callers must pass only Cms resources.
            error("WebViewResource is not a CMS resource")
        }
    }
