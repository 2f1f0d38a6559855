/*
 * Handles link taps by opening the destination through the context first, then logging the event
 * together with the possibly null URL.
 */
package ch.srf.meteo.feature.more.about

import android.content.Context

import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.openDestination

import java.net.URL

internal class AboutUsLinkHandler(
    val context: Context,
    val viewModel: AboutUsViewModel,
) : Function2<WebViewEvent.OpenLink, URL?, Unit> {
    override operator fun invoke(openLink: WebViewEvent.OpenLink, url: URL?) {
        context.openDestination(openLink.destination)
        viewModel.logOpenLinkEvent(openLink, url)
    }
}
