package ch.srf.android.webview

/**
 * Holds the web view of a screen across recompositions and restores, so a restored screen reuses
 * the loaded view instead of building and loading a new one.
 */
class WebViewCache {
    var webView: RefreshableWebView? = null
}
