/*
 * Passes an incoming web view event unchanged to the state's _events emitter.
 */
package ch.srf.android.webview

internal suspend fun CmsWebViewState.emitIncomingEvent(event: IncomingWebViewEvent) {
    _events.emit(event)
}
