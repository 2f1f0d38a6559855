package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

/**
 * Bound reference to the refresh handler of rememberRefreshableWebView.
 */
private class OnRefreshAction3(
    private val scope: CoroutineScope,
    private val state: SrfWebViewState,
) : () -> Unit {
    /**
     * Calls always pass the same scope and state given at construction.
     */
    override fun invoke() = onRefresh(scope, state)
}
