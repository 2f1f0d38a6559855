/*
 * Forwards each incoming bridge event to the state's onIncomingEvent, usable wherever a suspend
 * event handler is expected.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.IncomingEvent

private class OnIncomingEventFunction(
    private val state: SrfWebViewState,
) : suspend (IncomingEvent) ->Unit {
    override suspend fun invoke(event: IncomingEvent) {
        state.onIncomingEvent(event)
    }
}
