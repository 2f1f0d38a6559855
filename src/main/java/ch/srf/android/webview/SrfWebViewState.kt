/*
 * Holds the observable state of a web view for Compose: the loaded resource, load status, title,
 * icon, scroll offset and offline flag. Internal callbacks from the web view clients move the
 * status from Loading to Finished or Error, and other callbacks emit WebViewEvent values on a
 * shared flow that consumers collect. Commands travel the other way through the action flow, which
 * the view side collects to reload or scroll. rememberCmsWebViewState saves the resource, status,
 * metadata, scroll and environment as a list, and a page saved while still loading comes back as
 * Dirty and reloads once actions have a subscriber.
 */
package ch.srf.android.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.toWebViewEvent
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SrfWebViewState(
    private val scope: CoroutineScope,
    val srfEnvironment: SrfEnvironment,
    webViewResource: WebViewResource,
    verticalScroll: Int = 0,
    status: WebViewStatus = WebViewStatus.Initializing,
    pageMetaData: WebViewEvent.PageMetaData? = null,
) {

    /**
     * Backed by Compose state so that reads during composition trigger recomposition when a
     * callback changes the value.
     */
    private val webViewResourceState = mutableStateOf(webViewResource)
    var webViewResource: WebViewResource
        get() = webViewResourceState.value
        private set(value) {
            webViewResourceState.value = value
        }

    private val statusState = mutableStateOf(status)
    var status: WebViewStatus
        get() = statusState.value
        private set(value) {
            statusState.value = value
        }

    private val pageTitleState = mutableStateOf<String?>(null)
    var pageTitle: String?
        get() = pageTitleState.value
        private set(value) {
            pageTitleState.value = value
        }

    /**
     * Kept as a StateFlow rather than Compose state, so collectors see each new offset and the
     * latest value can be read for saving.
     */
    private val _verticalScroll = MutableStateFlow(verticalScroll)
    val verticalScroll = _verticalScroll.asStateFlow()

    private val pageIconState = mutableStateOf<Bitmap?>(null)
    var pageIcon: Bitmap?
        get() = pageIconState.value
        private set(value) {
            pageIconState.value = value
        }

    /**
     * Has no replay and no buffer, so emit waits for current collectors and a value emitted with
     * no collector is lost.
     */
    private val _event = MutableSharedFlow<WebViewEvent>()

    val event = _event.asSharedFlow()

    private val isOfflineModeState = mutableStateOf(false)
    internal var isOfflineMode: Boolean
        get() = isOfflineModeState.value
        set(value) {
            isOfflineModeState.value = value
        }

    /**
     * Started eagerly, so metadata events are captured from construction on; before the first one
     * it holds the restored value or null.
     */
    val pageMetaData = event
        .filterIsInstance<WebViewEvent.PageMetaData>()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = pageMetaData
        )

    /**
     * A restored Dirty state waits for a collector of actions, because an emit with no subscriber
     * would drop the reload.
     */
    init {
        if (status is WebViewStatus.Dirty) {
            scope.launch {
                _action.subscriptionCount.first { it > 0 }
                reload()
            }
        }
    }

    private val _action = MutableSharedFlow<WebViewAction>()
    internal val action = _action.asSharedFlow()

    /**
     * The action makes the view reload, and the event tells event collectors that a reload
     * happened.
     */
    suspend fun reload() {
        _action.emit(WebViewAction.Reload)
        _event.emit(WebViewEvent.Reload)
    }

    suspend fun scrollToTop() {
        _action.emit(WebViewAction.ScrollToTop)
    }

    fun setVerticalScroll(scrollY: Int) {
        _verticalScroll.value = scrollY
    }

    private fun updateSwissTxtResultUrn(currentUrl: String?) {
        // For results pages, take the URN from the newly loaded URL when it differs from the resource URL.
        if (status is WebViewStatus.Finished && webViewResource.urn.nss is SwissTxtNss.Results &&
            currentUrl != webViewResource.webViewUrl.toDecodedString()
        ) {
            // Status is set to Finished with the new URL before the resource is copied. If no URN
            // can be read from the URL, the old URN is kept; a URL the constructor rejects also
            // keeps the old URN.
            webViewResource = when (val resource = webViewResource) {
                is WebViewResource.SwissTxt -> {
                    // A null URL leaves the resource unchanged, and the status stays as the
                    // earlier Finished value.
                    currentUrl?.let {
                        status = WebViewStatus.Finished(currentUrl)
                        val parsed = try { URL(currentUrl) } catch (e: MalformedURLException) { null }
                        resource.copy(urn = parsed?.swissTxtUrn ?: resource.urn)
                    } ?: resource
                }

                else -> resource
            }
        }
    }

    internal fun onIconReceived(icon: Bitmap?) {
        pageIcon = icon
    }
    internal fun onIncomingEvent(event: IncomingEvent) {
        // Incoming events that map to null are dropped, and emission is launched so the bridge
        // callback does not suspend.
        event.toWebViewEvent(srfEnvironment)?.let { scope.launch { _event.emit(it) } }
    }
    internal fun onJsBridgeError(throwable: Throwable) {
        scope.launch { _event.emit(WebViewEvent.BridgeError(throwable)) }
    }

    fun onOpenLink(uri: Uri) {
        scope.launch { _event.emit(WebViewEvent.OpenLink(uri)) }
    }
    /**
     * Only a Loading status becomes Finished, so an Error reported during the load is kept; the
     * URN check then runs only for a Finished status.
     */
    internal fun onPageFinished(url: String?) {
        if (status is WebViewStatus.Loading) {
            status = WebViewStatus.Finished(url)
        }
        updateSwissTxtResultUrn(url)
    }
    /**
     * Clears the title and icon so values from the previous page are not shown while the new one
     * loads.
     */
    internal fun onPageStarted() {
        status = WebViewStatus.Loading(0f)
        pageTitle = null
        pageIcon = null
    }
    /**
     * Maps the 0 to 100 progress to a fraction, for example 45 to 0.45, and ignores progress that
     * arrives after Finished or Error.
     */
    internal fun onProgressChanged(progress: Int) {
        if (status is WebViewStatus.Loading) {
            status = WebViewStatus.Loading(progress / 100f)
        }
    }
    internal fun onReceivedError(error: WebViewError) {
        status = WebViewStatus.Error(error)
    }
    internal fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // The callback is handed to event collectors along with the params, so the file selection
        // comes back through the collector that handles ChooseFile.
        scope.launch {
            _event.emit(WebViewEvent.ChooseFile(filePathCallback, fileChooserParams))
        }
    }

    internal fun onTitleReceived(title: String?) {
        pageTitle = title
    }
}

/**
 * Keyed on the resource, so passing a different resource builds a fresh state instead of restoring
 * the saved one.
 */
@Composable
fun rememberCmsWebViewState(
    webViewResource: WebViewResource,
    environment: SrfEnvironment,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): SrfWebViewState {
    // Restore builds the state in the current coroutine scope, because a scope cannot be saved in
    // the list.
    val saver = listSaver<SrfWebViewState, Any?>(
        save = { it.toSaveableList() },
        restore = { list -> coroutineScope.fromSaveableList(list) },
    )
    return rememberSaveable(webViewResource, saver = saver) {
        coroutineScope.newWebViewState(environment, webViewResource)
    }
}

/**
 * A new state starts at scroll 0 with the default Initializing status and no metadata.
 */
private fun CoroutineScope.newWebViewState(
    environment: SrfEnvironment,
    resource: WebViewResource,
) = SrfWebViewState(this, environment, resource, 0)

/**
 * The order here must match the indices read in fromSaveableList: 0 is the resource, 1 the status,
 * 2 the metadata, 3 the scroll and 4 the environment.
 */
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

private fun CoroutineScope.fromSaveableList(list: List<Any?>): SrfWebViewState {
    // A page that was still loading is restored as dirty
    val status = (list[1] as WebViewStatus).let {
        // Initializing and Loading map to null and so become Dirty, while Finished or Error are
        // restored as they were saved.
        when (it) {
            is WebViewStatus.Initializing,
            is WebViewStatus.Loading,
            -> null

            else -> it
        }
    } ?: WebViewStatus.Dirty

    // Each cast relies on the element order written by toSaveableList.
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
