/*
 * Connects the WebView event stream held in CmsWebViewState to the screen's callbacks. The
 * collector builds one IncomingEventHandler from the same callback holders it receives and feeds
 * it every event the state emits. The handler reads each holder's value only when an event
 * arrives, so a callback swapped in later is the one that runs.
 */
package ch.srf.android.webview

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.I0_2
import ch.srf.android.network.UrnResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects incoming WebView events and dispatches them to the appropriate callback.
 */
class IncomingEventCollector(
    private val state: CmsWebViewState,
    private val uriProcessor: UriProcessor,
    private val filePickerLauncher: ManagedActivityResultLauncher<String, *>,
    private val latestOnOpenArticle: I0_2<(UrnResource, ArticleLink?) -> Unit>,
    private val latestOnOpenLandingPage: I0_2<(UrnResource, LandingPageLink, ArticleLink?) -> Unit>,
    private val latestOnOpenLink: I0_2<(IncomingWebViewEvent, java.net.URL?) -> Unit>,
    private val latestOnOpenGallery: I0_2<(IncomingWebViewEvent) -> Unit>,
    private val latestOnPlayMedia: I0_2<(PlayRequest) -> Unit>,
    private val latestOnStopMedia: I0_2<(String) -> Unit>,
    private val latestOnSerializationError: I0_2<(IncomingWebViewEvent) -> Unit>,
    private val latestOnSwipeableInViewport: I0_2<(String) -> Unit>
) {
    /**
     * launchIn starts the collection in the given scope and returns at once, and the collection
     * lasts as long as that scope. Each call builds a new handler and starts another collection,
     * so calling it twice handles every event twice.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        state.incomingEvents
            .onEach(
                IncomingEventHandler(
                    state = state,
                    uriProcessor = uriProcessor,
                    filePickerLauncher = filePickerLauncher,
                    latestOnOpenArticle = latestOnOpenArticle,
                    latestOnOpenLandingPage = latestOnOpenLandingPage,
                    latestOnOpenLink = latestOnOpenLink,
                    latestOnOpenGallery = latestOnOpenGallery,
                    latestOnPlayMedia = latestOnPlayMedia,
                    latestOnStopMedia = latestOnStopMedia,
                    latestOnSerializationError = latestOnSerializationError,
                    latestOnSwipeableInViewport = latestOnSwipeableInViewport
                )::invoke
            )
            .launchIn(scope)
    }
}
