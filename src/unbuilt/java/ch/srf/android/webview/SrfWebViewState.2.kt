package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import ch.srf.android.network.SrfEnvironment
import java.net.URL
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberCmsWebViewState(
    webViewResource: WebViewResource,
    environment: SrfEnvironment,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): SrfWebViewState {
    // The list order is the restore contract: 0 resource, 1 status, 2 page metadata, 3 vertical
    // scroll, 4 environment. fromSaveableList reads these fixed indices, so reordering here breaks
    // restore.
    val saver = listSaver<SrfWebViewState, Any?>(
        save = { it.toSaveableList() },
        restore = { list -> coroutineScope.fromSaveableList(list) },
    )
    // The state is keyed on webViewResource only, so a new resource starts a fresh state. A
    // changed environment alone keeps the existing state.
    return rememberSaveable(webViewResource, saver = saver) {
        coroutineScope.newWebViewState(environment, webViewResource)
    }
}

/**
 * A new state always starts scrolled to the top (vertical scroll 0).
 */
private fun CoroutineScope.newWebViewState(
    environment: SrfEnvironment,
    resource: WebViewResource,
) = SrfWebViewState(this, environment, resource, 0)

private fun SrfWebViewState.toSaveableList() = listOf<Any?>(
    webViewResource,

    // -------------------------------------------------------------------------------------------
    // Page status and navigation
    // -------------------------------------------------------------------------------------------

    status,

    // -------------------------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------------------------

    pageMetaData.value,

    // -------------------------------------------------------------------------------------------
    // Restore fields
    // -------------------------------------------------------------------------------------------

    verticalScroll.value,
    srfEnvironment,
)

/**
 * Restored state gets the scope of the current composition, not the scope it was saved with.
 */
private fun CoroutineScope.fromSaveableList(list: List<Any?>): SrfWebViewState {
    // A page that was still loading is restored as dirty
    val status = (list[1] as WebViewStatus).let {
        when (it) {
            is WebViewStatus.Initializing,
            is WebViewStatus.Loading,
            -> null

            else -> it
        }
    } ?: WebViewStatus.Dirty

    return SrfWebViewState(
        scope = this,
        webViewResource = list.first() as WebViewResource,
        status = status,
        pageMetaData = list[2] as WebViewEvent.PageMetaData?,
        verticalScroll = list[3] as Int,
        srfEnvironment = list[4] as SrfEnvironment
    )
}

/**
 * URL of the finished page, or null if the page has not finished loading
 */
val WebViewStatus.url: URL?
    get() = (this as? WebViewStatus.Finished)?.url?.let(::URL)
