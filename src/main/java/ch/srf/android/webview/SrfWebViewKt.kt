/*
 * Embeds an Android WebView with pull-to-refresh in Compose and keeps it in step with a
 * SrfWebViewState and a JsBridge. Events and errors from the bridge flow into the state, and
 * actions emitted by the state reach the WebView through act. Composable parameters reach the page
 * through bridge calls: updateState for view settings, and playback events for the teaser item.
 * rememberRefreshableWebView builds one configured view per call site, survives configuration
 * changes through a Bundle, and can share the view through WebViewCache. Both clients must exist
 * before the view is configured, and the view must exist before a default bridge can be built on
 * its WebView.
 */
package ch.srf.android.webview

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import ch.srf.android.R
import ch.srf.android.network.NetworkListener
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toInitializeEvent
import ch.srf.android.webview.bridge.event.toJumpToAnchorEvent
import ch.srf.android.webview.bridge.rememberWebViewJsBridge
import androidx.media3.common.MediaItem
import ch.srf.android.webview.bridge.event.PlaybackState
import ch.srf.android.webview.bridge.event.toMediaPlaybackStatusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Main overload: a non-null bridge is used as given; otherwise a bridge is remembered around this
 * view's WebView, seeded with an initialize event built from info and authenticationItems.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun SrfWebView(
  state: SrfWebViewState,
  info: AppInfo,
  bridge: JsBridge?,
  modifier: Modifier = Modifier,
  cache: WebViewCache? = null,
  pullToRefreshEnabled: Boolean = true,
  mode: WebViewMode? = WebViewMode.Normal,
  teaserContent: MediaItem? = null,
  initialAnchor: Anchor? = null,
  location: Location? = null,
  locations: Set<Location>? = null,
  enabled: Boolean = true,
  galleryPosition: GalleryPosition? = null,
  preventHorizontalSwipe: Boolean = false,
  authenticationItems: List<AuthenticationItem> = emptyList(),
) {
  val networkListener: NetworkListener = LocalNetworkListener.current
  val scope = rememberCoroutineScope()
  val client: SrfWebViewClient = rememberWebViewClient(state, networkListener)
  val customView = remember { mutableStateOf<View?>(null) }
  val customViewCallback = remember { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }

  // The page's request for a custom view is stored in remembered state, and WebViewWithCustomView
  // shows that view in a sheet while it is non-null.
  val chromeClient: SrfWebChromeClient = rememberWebChromeClient(state) { view, callback ->
    // Show the custom view requested by the web page
    customView.value = view
    customViewCallback.value = callback
  }

  // Built after both clients because applyConfig attaches them to the WebView.
  val view: RefreshableWebView = rememberRefreshableWebView(
    cache = cache,
    state = state,
    isPullToRefreshEnabled = enabled,
    appMetaData = info.metadata,
    viewClient = client,
    chromeClient = chromeClient,
  )

  val webViewJsBridge: JsBridge = bridge
    ?: rememberWebViewJsBridge(
      webView = view.webView,
      state = state,
      initializeEvent = info.toInitializeEvent(
        autoplayMedia = pullToRefreshEnabled,
        authenticationItems = authenticationItems,
      ),
    )

  // Keyed on state and bridge, so replacing either cancels both collectors and starts new ones;
  // the two launchIn jobs run side by side in the effect's scope.
  LaunchedEffect(state, webViewJsBridge) {
    webViewJsBridge.event
      .onEach(state::onIncomingEvent)
      .launchIn(this)
    webViewJsBridge.error
      .onEach(state::onJsBridgeError)
      .launchIn(this)
  }

  if (initialAnchor != null) {
    // Keyed only on the bridge, so the jump event goes out once per bridge instance, and a
    // different anchor with the same bridge is not sent.
    LaunchedEffect(webViewJsBridge) {
      webViewJsBridge.sendEvent(
        initialAnchor.value.toJumpToAnchorEvent(),
      )
    }
  }

  val currentPullToRefreshEnabled by rememberUpdatedState(pullToRefreshEnabled)
  val currentMode by rememberUpdatedState(mode)
  val currentTeaserContent by rememberUpdatedState(teaserContent)
  val currentLocation by rememberUpdatedState(location)
  val currentLocations by rememberUpdatedState(locations)
  val currentGalleryPosition by rememberUpdatedState(galleryPosition)
  val currentAuthenticationItems by rememberUpdatedState(authenticationItems)
  // Keyed only on the bridge. The current* values are read through rememberUpdatedState, so a new
  // argument does not restart this effect. updateState runs again whenever one of its values
  // changes. Teaser changes keep flowing through snapshotFlow.
  LaunchedEffect(webViewJsBridge) {
    // snapshotFlow emits each new teaser value, and mapToOutgoingEvent turns it into stop/play
    // events only when the item actually changes.
    snapshotFlow { currentTeaserContent }
      .mapToOutgoingEvent()
      .onEach { webViewJsBridge.sendEvent(it) }
      .launchIn(this)
  }
  // Any changed parameter restarts this effect, and the current* values it reads already hold the
  // new arguments by then, so the page gets the full set again.
  LaunchedEffect(
    webViewJsBridge,
    pullToRefreshEnabled,
    mode,
    galleryPosition,
    location,
    locations,
    authenticationItems,
  ) {
    webViewJsBridge.updateState(
      isAutoplayMedia = currentPullToRefreshEnabled,
      viewMode = currentMode,
      galleryPosition = currentGalleryPosition,
      userLocation = currentLocation,
      meteoFavorites = currentLocations,
      authenticationItems = currentAuthenticationItems,
    )
  }
  // For example, going from offline to online switches cacheMode from LOAD_CACHE_ONLY to
  // LOAD_DEFAULT and reloads a page that had failed; going offline only changes the cache mode.
  LaunchedEffect(state.isOfflineMode, view) {
    view.webView.settings.cacheMode = state.isOfflineMode.cacheMode
    if (!state.isOfflineMode && state.status is WebViewStatus.Error) {
      state.reload()
    }
  }

  // Each action emitted by the state is applied to the WebView until the state or view changes.
  LaunchedEffect(state, view) {
    state.action
      .onEach(view.webView::act)
      .launchIn(this)
  }

  // React to lifecycle events
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    // A load still marked as Loading when the screen resumes is started again through the state,
    // on the composition's coroutine scope.
    view.webView.onResume()
    if (state.status is WebViewStatus.Loading) {
      scope.launch { state.reload() }
    }
  }
  LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
    view.webView.onPause()
  }

  WebViewWithCustomView(
    view = customView.value,
    callback = customViewCallback.value,
    state = state,
    modifier = modifier,
    refreshableWebView = view,
    preventHorizontalSwipe = preventHorizontalSwipe,
    enabled = enabled,
  )
}

/**
 * Convenience overload that passes a null bridge, so the main overload builds its own.
 */
@Composable
fun SrfWebView(
  state: SrfWebViewState,
  info: AppInfo,
  modifier: Modifier = Modifier,
  cache: WebViewCache? = null,
  pullToRefreshEnabled: Boolean = true,
  mode: WebViewMode? = WebViewMode.Normal,
  teaserContent: MediaItem? = null,
  initialAnchor: Anchor? = null,
  location: Location? = null,
  locations: Set<Location>? = null,
  enabled: Boolean = true,
  galleryPosition: GalleryPosition? = null,
  preventHorizontalSwipe: Boolean = false,
  authenticationItems: List<AuthenticationItem> = emptyList(),
) = SrfWebView(
  state = state,
  info = info,
  bridge = null,
  modifier = modifier,
  cache = cache,
  pullToRefreshEnabled = pullToRefreshEnabled,
  mode = mode,
  teaserContent = teaserContent,
  initialAnchor = initialAnchor,
  location = location,
  locations = locations,
  enabled = enabled,
  galleryPosition = galleryPosition,
  preventHorizontalSwipe = preventHorizontalSwipe,
  authenticationItems = authenticationItems,
)

/**
 * An Error status replaces the WebView with ErrorState, while the custom-view sheet is composed
 * whatever the status.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WebViewWithCustomView(
  view: View?,
  callback: WebChromeClient.CustomViewCallback?,
  state: SrfWebViewState,
  modifier: Modifier,
  refreshableWebView: RefreshableWebView,
  preventHorizontalSwipe: Boolean,
  enabled: Boolean,
) {
  val scope = rememberCoroutineScope()

  when (val status = state.status) {
    is WebViewStatus.Error -> ErrorState(
      error = status.error,
      onReloadClick = { scope.launch { state.reload() } },
    )

    else -> {
      // factory returns the remembered instance, so the same view is attached each time; update
      // runs again when state it reads changes.
      AndroidView(
        factory = { refreshableWebView },
        modifier = modifier,
        update = { refreshable ->
          if (state.status is WebViewStatus.Finished) {
            // A Finished status hides the pull-to-refresh spinner.
            refreshable.setRefreshing(false)
          }
          // Compare against the decoded URL so an unchanged page is not loaded again
          val url = state.webViewResource.webViewUrl.toDecodedString()
          if (refreshable.webView.url != url) {
            println("Loading WebView URL: $url")
            refreshable.webView.loadUrl(url)
          }
          if (preventHorizontalSwipe) {
            refreshable.webView.setOnTouchListener(PreventAccidentalHorizontalSwipe())
          }
          refreshable.webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY != oldScrollY) {
              state.setVerticalScroll(scrollY)
            }
          }
          refreshable.isEnabled = enabled
        },
      )
    }
  }
  // skipPartiallyExpanded makes the custom-view sheet open straight to full height.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  view?.let { v ->
    ModalBottomSheet(
      onDismissRequest = { callback?.onCustomViewHidden() },
      modifier = Modifier.fillMaxSize(),
      sheetState = sheetState,
      containerColor = Color.Black,
      dragHandle = {},
      contentWindowInsets = { WindowInsets.systemBars },
      properties = ModalBottomSheetProperties(),
    ) {
      AndroidView(
        factory = { v },
        modifier = Modifier.fillMaxSize(),
      )
    }
  }
}

/**
 * Returns one RefreshableWebView per call site, kept across configuration changes by saving the
 * WebView's state into a single Bundle; every path runs applyConfig with the given clients,
 * refresh flag and offline cache mode.
 */
@Composable
private fun rememberRefreshableWebView(
  cache: WebViewCache?,
  state: SrfWebViewState,
  isPullToRefreshEnabled: Boolean,
  appMetaData: AppMetaData,
  viewClient: WebViewClient,
  chromeClient: WebChromeClient,
): RefreshableWebView {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()

  fun onRefresh() {
    scope.launch { state.reload() }
  }

  // On restore, a view already held in the cache is reconfigured and reused without the Bundle;
  // otherwise a new view restores the first saved Bundle and is stored in the cache.
  return rememberSaveable(
    saver = listSaver<RefreshableWebView, Bundle>(
      save = {
        val bundle = Bundle()
        it.webView.saveState(bundle)
        listOf(bundle)
      },
      restore = { bundles ->
        // A cached view is reused as it is, a new one gets the saved state
        cache?.webView?.applyConfig(
          appMetaData,
          viewClient,
          chromeClient,
          isPullToRefreshEnabled,
          state.isOfflineMode.cacheMode,
          ::onRefresh,
        ) ?: RefreshableWebView(context.getLightDarkWebViewContext())
          .applyConfig(
            appMetaData,
            viewClient,
            chromeClient,
            isPullToRefreshEnabled,
            state.isOfflineMode.cacheMode,
            ::onRefresh,
          )
          .apply {
            webView.restoreState(bundles.first())
            cache?.webView = this
          }
      },
    ),
  ) {
    // First creation always builds a new view and writes it into the cache, replacing any view
    // held there.
    RefreshableWebView(context.getLightDarkWebViewContext())
      .applyConfig(
        appMetaData,
        viewClient,
        chromeClient,
        isPullToRefreshEnabled,
        state.isOfflineMode.cacheMode,
        ::onRefresh,
      )
      .also { cache?.webView = it }
  }
}

/**
 * The previous item lives in a variable captured by the returned flow. Example: null→A emits
 * PLAYING(A); A→B emits STOPPED(A) then PLAYING(B); B→null emits STOPPED(B); A→A emits nothing.
 */
private fun Flow<MediaItem?>.mapToOutgoingEvent(): Flow<OutgoingEvent> {
  var previousPlayingMedia: MediaItem? = null
  return transform { playingMedia ->
    if (playingMedia != previousPlayingMedia) {
      previousPlayingMedia?.let { emit(it.toMediaPlaybackStatusEvent(PlaybackState.STOPPED)) }
      playingMedia?.let { emit(it.toMediaPlaybackStatusEvent(PlaybackState.PLAYING)) }
      previousPlayingMedia = playingMedia
    }
  }
}

/**
 * Exhaustive when over WebViewAction, so a new action type must be handled here before this
 * compiles.
 */
internal fun WebView.act(action: WebViewAction) {
  when (action) {
    WebViewAction.Reload -> reload()
    WebViewAction.ScrollToTop -> scrollToTop()
  }
}

/**
 * Changes the view in place and returns it for chaining: pull-to-refresh enabling, refresh
 * callback, both clients, settings and the JavaScript interface.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
private fun RefreshableWebView.applyConfig(
  appMetaData: AppMetaData,
  viewClient: WebViewClient,
  chromeClient: WebChromeClient,
  isPullToRefreshEnabled: Boolean,
  webViewCacheMode: Int = WebSettings.LOAD_DEFAULT,
  onRefresh: () -> Unit,
): RefreshableWebView = apply {
  isEnabled = isPullToRefreshEnabled
  setOnRefreshListener {
    onRefresh()
  }
  webView.setWebChromeClient(chromeClient)
  webView.setWebViewClient(viewClient)
  webView.settings.apply {
    javaScriptEnabled = true
    domStorageEnabled = true

    // Lets pages start media playback without a tap.
    mediaPlaybackRequiresUserGesture = false
    // Adds the app's user-agent token, without the OS version, after the WebView's existing
    // user-agent string.
    userAgentString = "$userAgentString ${appMetaData.toUserAgent(includeOsVersion = false).value}"
    cacheMode = webViewCacheMode
  }
  // Makes a StubJsInterface instance reachable from page scripts under the name given here.
  webView.addJavascriptInterface(StubJsInterface(), "SRFApp")
}

/**
 * Maps the offline flag to a cache mode: true reads only from cache, false uses the default
 * network-and-cache policy.
 */
private val Boolean.cacheMode: Int
  get() = when (this) {
    true -> WebSettings.LOAD_CACHE_ONLY
    else -> WebSettings.LOAD_DEFAULT
  }

//
//  Theme
//
// Wraps the context in the WebView's light/dark theme style
private fun Context.getLightDarkWebViewContext(): ContextThemeWrapper =
  ContextThemeWrapper(this, R.style.Theme_WebView_LightDark)

/**
 * Cms resources count as light only for the Light variant; SwissTxt resources are never light.
 */
val WebViewResource.isLight: Boolean
  get() = when (this) {
    is WebViewResource.Cms -> variant == WebViewVariant.Light
    is WebViewResource.SwissTxt -> false
  }

//
//  Scroll Effect
//
private fun WebView.scrollToTop() {
  // Animates the "scrollY" property from the current position down to 0 over 400 ms instead of
  // jumping.
  val animator: ObjectAnimator = ObjectAnimator.ofInt(this, "scrollY", scrollY, 0)
  animator.duration = 400L
  animator.start()
}
