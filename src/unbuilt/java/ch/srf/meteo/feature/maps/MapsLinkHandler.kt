/*
 * Handles a web view open link event by opening the event's own destination, then logging the
 * event with the separate URL argument through the view model.
 */
package ch.srf.meteo.feature.maps

import android.content.Context

import ch.srf.android.webview.openDestination
import ch.srf.android.webview.WebViewEvent

import java.net.URL

class MapsLinkHandler(
  private val context: Context,
  private val viewModel: MapViewModel
) : (WebViewEvent.OpenLink, URL) -> Unit {
  
  override operator fun invoke(event: WebViewEvent.OpenLink, destination: URL) {
    openDestination(context, event.destination)
    viewModel.logOpenLinkEvent(event, destination)
  }
}
