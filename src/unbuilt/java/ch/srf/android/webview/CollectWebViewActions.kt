package ch.srf.android.webview

import android.animation.ObjectAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects and executes actions requested by [CmsWebViewState].
 * Reload triggers a WebView reload; TopScroll animates the WebView scroll back to zero.
 */
private suspend fun CoroutineScope.collectWebViewActions(
    state: CmsWebViewState,
    refreshableWebView: RefreshableWebView,
) {
    val actions = state.actions
    val webView = refreshableWebView.webView
    actions.onEach { action ->
        when (action) {
            WebViewAction.Reload -> webView.reload()
            // Animates the scrollY property from the current offset to the top through its setter,
            // instead of jumping straight there.
            WebViewAction.TopScroll -> ObjectAnimator.ofInt(webView, "scrollY", webView.scrollY, 0).apply {
                // Milliseconds.
                duration = 400
            }.start()
        }
    }.launchIn(this)
}
