/*
 * Passes the throwable of a bridge error event to the view model's reporter; other event types
 * fail the cast.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.webview.WebViewEvent

private class BridgeErrorHandler(private val viewModel: BackgroundViewModel) : (WebViewEvent) -> Unit {
    override fun invoke(event: WebViewEvent) {
        val error = event as WebViewEvent.BridgeError
        viewModel.reporter.report(error.throwable)
    }
}
