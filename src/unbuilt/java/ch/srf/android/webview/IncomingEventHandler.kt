/*
 * Maps each WebView event type to one callback, wrapping raw fields in the types each callback
 * expects. Most branches read a holder's value at dispatch time. The file chooser branch instead
 * stores the event's uri in the shared UriProcessor and then opens the picker.
 */
package ch.srf.android.webview

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.I0_2
import ch.srf.android.network.UrnResource
import java.net.URL

/**
 * Routes [IncomingWebViewEvent] instances to the appropriate callback.
 */
class IncomingEventHandler(
    private val state: CmsWebViewState,
    private val uriProcessor: UriProcessor,
    private val filePickerLauncher: ManagedActivityResultLauncher<String, *>,
    private val latestOnOpenArticle: I0_2<(UrnResource, ArticleLink?) -> Unit>,
    private val latestOnOpenLandingPage: I0_2<(UrnResource, LandingPageLink, ArticleLink?) -> Unit>,
    private val latestOnOpenLink: I0_2<(IncomingWebViewEvent, URL?) -> Unit>,
    private val latestOnOpenGallery: I0_2<(IncomingWebViewEvent) -> Unit>,
    private val latestOnPlayMedia: I0_2<(PlayRequest) -> Unit>,
    private val latestOnStopMedia: I0_2<(String) -> Unit>,
    private val latestOnSerializationError: I0_2<(IncomingWebViewEvent) -> Unit>,
    private val latestOnSwipeableInViewport: I0_2<(String) -> Unit>
) {
    suspend operator fun invoke(event: IncomingWebViewEvent) {
        // Optional article links are wrapped only when present, so a missing link reaches the
        // callback as null. The audio, video, live and stream events all become the same
        // PlayRequest built from id and resource. Event types that have no branch fall to else and
        // are dropped without any call.
        when (event) {
            is OpenArticleEvent -> latestOnOpenArticle.value(event.urn, event.articleLink?.let { ArticleLink(it) })
            is OpenLandingPageEvent -> latestOnOpenLandingPage.value(
                event.urn,
                LandingPageLink(event.landingPageLink),
                event.articleLink?.let { ArticleLink(it) }
            )
            is OpenLinkEvent -> {
                // A base URL exists only while the state's current content is a
                // WebViewContent.Url. Any other content, or a null url, passes null to the
                // callback.
                val baseUrl = (state.currentContent() as? WebViewContent.Url)?.url?.let { URL(it) }
                latestOnOpenLink.value(event, baseUrl)
            }
            is OpenGalleryEvent -> latestOnOpenGallery.value(event)
            is PlayAudioEvent -> latestOnPlayMedia.value(
                PlayRequest(id = event.id, resource = event.resource)
            )
            is PlayVideoEvent -> latestOnPlayMedia.value(
                PlayRequest(id = event.id, resource = event.resource)
            )
            is PlayLiveEvent -> latestOnPlayMedia.value(
                PlayRequest(id = event.id, resource = event.resource)
            )
            is PlayStreamEvent -> latestOnPlayMedia.value(
                PlayRequest(id = event.id, resource = event.resource)
            )
            is StopMediaEvent -> latestOnStopMedia.value(event.id)
            is FileChooserEvent -> {
                // The uri is stored before the picker is launched, so the processor already holds
                // this event's uri when the picker starts. A newer FileChooserEvent overwrites it.
                uriProcessor.uri = event.uri
                filePickerLauncher.launch("*/*")
            }
            is JsBridgeErrorEvent -> latestOnSerializationError.value(event)
            is SwipeableInViewportEvent -> latestOnSwipeableInViewport.value(event.id)
            else -> Unit
        }
    }
}
