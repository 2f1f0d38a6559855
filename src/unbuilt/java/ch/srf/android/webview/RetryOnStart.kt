package ch.srf.android.webview

/**
 * Retries loading the [CmsWebViewState].
 */
private suspend fun retryOnStart(state: CmsWebViewState) {
    // Retries whatever the current load state is, unlike the error check in applyCacheMode.
    state.retry()
}
