/*
 * Hands each bridge error to the state's onJsBridgeError as a suspend function value.
 */
package ch.srf.android.webview

private class OnJsBridgeErrorFunction(
    private val state: SrfWebViewState,
) : suspend (Throwable) ->Unit {
    override suspend fun invoke(e: Throwable) {
        state.onJsBridgeError(e)
    }
}
