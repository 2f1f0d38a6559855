/*
 * Reads a web view resource's variant, falling back to Standard for anything that is not a CMS
 * resource.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant

internal val WebViewResource.variantOf: WebViewVariant
    get() = (this as? WebViewResource.Cms)?.variant ?: WebViewVariant.Standard
