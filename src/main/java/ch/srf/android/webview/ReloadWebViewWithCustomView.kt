package ch.srf.android.webview

/**
 * Reloads a WebView with a custom view.
 */
internal suspend fun SrfWebViewState.reloadWebViewWithCustomView() {
    // Same body as reloadSrfWebView: both only call reload on this state.
    reload()
}
