/*
 * Resolves a resource's URI by delegating to its concrete case's webViewUrl.
 */
package ch.srf.android.webview

import android.net.Uri

val WebViewResource.webViewUrl: Uri
    get() = when (this) {
        is WebViewResource.SwissTxt -> this.webViewUrl
        is WebViewResource.Cms -> this.webViewUrl
    }
