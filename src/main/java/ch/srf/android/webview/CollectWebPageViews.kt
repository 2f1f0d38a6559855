/*
 * Turns web view state into page-view callbacks inside Compose. The composable starts an effect
 * keyed on its inputs that collects a flow built by the private extension. Each time Mapp metadata
 * arrives, that flow switches to a merge of lifecycle resume events and reload events, both mapped
 * to PageView.Web, with reloads passing true as the fourth argument. flatMapLatest drops the
 * previous inner flow when new metadata arrives.
 */
package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import ch.srf.android.tracking.pageview.NavLevel1
import ch.srf.android.tracking.pageview.PageView
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

@Composable
public fun CollectWebPageViews(
    state: SrfWebViewState,
    navLevel1: NavLevel1?,
    navLevel2: String?,
    preventTracking: Boolean = false,
    onPageView: (PageView.Web) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading the callback through rememberUpdatedState means a new lambda from recomposition is
    // used without cancelling and resubscribing the flow.
    val latestOnPageView by rememberUpdatedState(onPageView)

    // Changing any key cancels the running collection and starts a new one. With preventTracking
    // true, the effect collects nothing.
    LaunchedEffect(state, lifecycleOwner, navLevel1, navLevel2, preventTracking) {
        if (preventTracking.not()) {
            // launchIn(this) ties collection to the effect's scope, so it stops when a key changes
            // or the composable leaves composition.
            state.pageView(lifecycleOwner.lifecycle, navLevel1, navLevel2)
                .onEach(latestOnPageView)
                .launchIn(this)
        }
    }
}

// Emits a page view on every resume and on every reload, once the page's Mapp metadata is known.
private fun SrfWebViewState.pageView(
    lifecycle: Lifecycle,
    navLevel1: NavLevel1?,
    navLevel2: String?
) = pageMetaData
    .mapNotNull { it?.mapp }
    .flatMapLatest { data ->
        merge(
            lifecycle.eventFlow
                .filter { it == Lifecycle.Event.ON_RESUME }
                .map { PageView.Web(navLevel1, navLevel2, data) },
            event
                .filterIsInstance<WebViewEvent.Reload>()
                .map { PageView.Web(navLevel1, navLevel2, data, true) },
        )
    }
