/*
 * Turns seven Compose state holders into streams of outgoing events and sends each event to the JS
 * bridge. Each source is read through snapshotFlow, so it emits its current value when collection
 * starts and then on each change to an unequal value. The merged stream runs in the receiver scope
 * until that scope is cancelled. Events from different sources reach the bridge in the order their
 * changes happen, not in argument order.
 */
package ch.srf.android.webview

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import ch.srf.android.webview.bridge.JsBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import media.VideoInfo

/**
 * Observes WebView state changes in a [CoroutineScope] and emits
 * corresponding [ch.srf.android.webview.bridge.event.OutgoingEvent]s to the
 * WebView JS bridge.
 */
internal fun CoroutineScope.observeWebViewState(
    webViewJsBridge: JsBridge,
    autoplayMedia: State<Boolean>,
    viewMode: State<WebViewMode>,
    playingMedia: State<VideoInfo?>,
    galleryPosition: State<GalleryPosition?>,
    userLocation: State<Location?>,
    meteoFavorites: State<Set<String>?>,
    authenticationItems: State<List<String>>,
) {
    // Only true values pass, so switching autoplay off sends nothing from this source.
    val autoPlay = snapshotFlow { autoplayMedia.value }
        .filter { it }
        .autoplayMediaFlow(autoplayMedia)
    val viewModeFlow = snapshotFlow { viewMode.value }
        .viewModeFlow()
    // Unlike gallery and location, nulls are not filtered here, so a cleared playing value also
    // reaches mapToOutgoingEvent.
    val playedMedia = snapshotFlow { playingMedia.value }
        .mapToOutgoingEvent()
    // Null positions are dropped, so clearing the gallery state sends no event; the location flow
    // below does the same.
    val gallery = snapshotFlow { galleryPosition.value }
        .filterNotNull()
        .galleryPositionFlow()
    val location = snapshotFlow { userLocation.value }
        .filterNotNull()
        .userLocationFlow()

    // Meteo favorites changes become SetMeteoFavorites events.
    val meteoFavoritesFlow = SetMeteoFavoritesFlow(
        snapshotFlow { meteoFavorites.value }.filterNotNull()
    )

    // Authentication items changes become SetAuthenticationItems events, unfiltered.
    val authenticationItemsFlow = SetAuthenticationItemsFlow(
        snapshotFlow { authenticationItems.value }
    )

    // The Job returned by launchIn is not kept, so only cancelling the scope stops this. Sends run
    // one at a time, so a slow send holds back events from every source.
    merge(
        autoPlay,
        viewModeFlow,
        playedMedia,
        gallery,
        location,
        meteoFavoritesFlow,
        authenticationItemsFlow,
    ).onEach { event ->
        webViewJsBridge.send(event)
    }.launchIn(this)
}
