package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

/**
 * Bound reference to the refresh handler of rememberRefreshableWebView.
 */
private class OnRefreshAction(
    private val scope: CoroutineScope,
    private val state: SrfWebViewState,
) : () -> Unit {
    /**
     * Each call refreshes using the scope and state captured at construction.
     */
    override fun invoke() = onRefresh(scope, state)
}
