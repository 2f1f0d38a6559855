/*
 * Reports a WebView SSL error as a webview_ssl_error DevEvent carrying the error text.
 */
package ch.srf.android.tracking.devevent

data class WebviewSslErrorEvent(
    val webviewSslError: String,
) : DevEvent("webview_ssl_error", parameters = mapOf("webviewSslError" to webviewSslError))
