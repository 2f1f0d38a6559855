/*
 * Builds the URI action delegate for web content. It uses a deep-link handler whose fallback is
 * wrapped, so links that are not SRF open in an external browser while SRF links go to the
 * handler's previous default. PDF, telephone, calendar-file and YouTube handlers are appended
 * after it.
 */
package ch.srf.meteo.ui.web

import android.content.Context

import ch.srf.android.component.web.UriActionDelegate
import ch.srf.android.component.web.WebFactory
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler
import ch.srf.android.component.web.handler.IcsUriActionHandler
import ch.srf.android.component.web.handler.PdfUriActionHandler
import ch.srf.android.component.web.handler.TelUriActionHandler
import ch.srf.android.component.web.handler.YTUriActionHandler
import ch.srf.android.core.activity.command.OpenBrowser

class CustomWebFactory : WebFactory() {

    override fun createUriActionDelegate(context: Context?): UriActionDelegate {
        val deepLinkUriActionHandler = DeeplinkUriActionHandler()
        // The old default must be captured before it is replaced. Reading
        // deepLinkUriActionHandler.default inside the lambda would return the lambda itself and
        // recurse on every SRF link.
        val defaultUriHandler = deepLinkUriActionHandler.default
        // Non-SRF links open in the browser, SRF links keep the original deep link handling
        deepLinkUriActionHandler.default = DeeplinkUriActionHandler.OnUri { innerContext, typedUri ->
            if (typedUri.isSrf.not()) {
                OpenBrowser(typedUri.toString()).rightToLeft().launch(innerContext)
            } else {
                defaultUriHandler.onUri(innerContext, typedUri)
            }
        }
        return UriActionDelegate(context).apply {
            appendUriActionHandler(deepLinkUriActionHandler)
            appendUriActionHandler(PdfUriActionHandler())
            appendUriActionHandler(TelUriActionHandler())
            appendUriActionHandler(IcsUriActionHandler())
            appendUriActionHandler(YTUriActionHandler())
        }
    }

}
