package ch.srf.android.webview

/**
 * Reloads the SRF WebView content.
 */
internal suspend fun SrfWebViewState.reloadSrfWebView() {
    // Same body as reloadWebViewWithCustomView: both only call reload on this state.
    reload()
}
