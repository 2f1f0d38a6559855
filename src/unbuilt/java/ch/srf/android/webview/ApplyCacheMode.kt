package ch.srf.android.webview

import android.webkit.WebSettings

/**
 * Applies the WebView cache mode based on offline status and retries loading
 * when online while the state is [LoadState.Error].
 */
private suspend fun applyCacheMode(
    refreshableWebView: RefreshableWebView,
    state: CmsWebViewState,
) {
    // When offline, only cached responses load, so pages loaded earlier can still render.
    refreshableWebView.webView.settings.cacheMode = if (state.isOffline) {
        WebSettings.LOAD_CACHE_ONLY
    } else {
        WebSettings.LOAD_DEFAULT
    }
    // Retry only after coming back online from an error, not on every online update.
    if (!state.isOffline && state.loadState is LoadState.Error) {
        state.retry()
    }
}
