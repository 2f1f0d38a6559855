package ch.srf.android.webview

import kotlinx.coroutines.CoroutineScope

/**
 * Bound reference to the refresh handler of rememberRefreshableWebView.
 */
private class OnRefreshAction2(
    private val scope: CoroutineScope,
    private val state: SrfWebViewState,
) : () -> Unit {
    /**
     * Every invocation reuses the scope and state fixed at construction.
     */
    override fun invoke() = onRefresh(scope, state)
}
