/*
 * Handles an open-link event by first opening its destination through the context, then passing
 * the event and the optional URL on to the view model.
 */
package ch.srf.meteo.feature.background

import android.content.Context
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.openDestination
import java.net.URL

internal class OpenLinkHandler(
    private val context: Context,
    private val viewModel: BackgroundViewModel,
) : ((WebViewEvent, URL?) -> Unit) {
    override fun invoke(event: WebViewEvent, url: URL?) {
        val openLink = event as WebViewEvent.OpenLink
        context.openDestination(openLink.destination)
        viewModel.openLinkEvent(openLink, url)
    }
}
