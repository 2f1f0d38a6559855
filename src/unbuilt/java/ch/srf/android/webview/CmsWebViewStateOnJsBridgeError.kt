/*
 * Wraps the throwable in JsBridgeErrorEvent and emits it on the state's _events.
 */
package ch.srf.android.webview

internal suspend fun CmsWebViewState.reportJsBridgeError(throwable: Throwable) {
    _events.emit(JsBridgeErrorEvent(throwable))
}
