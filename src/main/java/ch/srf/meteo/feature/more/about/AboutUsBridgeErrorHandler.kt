/*
 * Forwards the throwable of each web view bridge error to the view model's reporter.
 */
package ch.srf.meteo.feature.more.about

import ch.srf.android.webview.WebViewEvent

internal class AboutUsBridgeErrorHandler(
    private val viewModel: AboutUsViewModel,
) : Function1<WebViewEvent.BridgeError, Unit> {
    override fun invoke(it: WebViewEvent.BridgeError) {
        viewModel.reporter.report(it.throwable)
    }
}
