/*
 * Sends the page a fixed sequence of events over the bridge, one for each setting, and each send
 * suspends before the next one begins. Autoplay and the authentication items are always sent; the
 * other four settings are sent only when they are non-null.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetAuthenticationItemsEvent
import ch.srf.android.webview.bridge.event.toSetImageGalleryIndexEvent
import ch.srf.android.webview.bridge.event.toSetMeteoFavoritesEvent
import ch.srf.android.webview.bridge.event.toSetUserLocationEvent
import ch.srf.android.webview.bridge.event.toSetViewModeEvent

/**
 * Tells the page the web view's current settings; values that are null are not sent.
 */
internal suspend fun JsBridge.updateState(
    isAutoplayMedia: Boolean,
    viewMode: WebViewMode?,
    galleryPosition: GalleryPosition?,
    userLocation: Location?,
    meteoFavorites: Set<Location>?,
    authenticationItems: List<AuthenticationItem>,
) {
    // Autoplay goes first and always has a value to send.
    sendEvent(OutgoingEvent.SetAutoplay(OutgoingEvent.SetAutoplayPayload(isAutoplayMedia)))
    viewMode?.let { sendEvent(it.toSetViewModeEvent()) }
    galleryPosition?.let { sendEvent(it.toSetImageGalleryIndexEvent()) }
    userLocation?.let { sendEvent(it.toSetUserLocationEvent()) }
    // A set that is non-null but empty is still sent.
    meteoFavorites?.let { sendEvent(it.toSetMeteoFavoritesEvent()) }
    // Sent even when the list is empty, so the page always receives the current items.
    sendEvent(authenticationItems.toSetAuthenticationItemsEvent())
}
