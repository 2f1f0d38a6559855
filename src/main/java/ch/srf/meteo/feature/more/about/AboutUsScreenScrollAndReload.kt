/*
 * Suspending action that scrolls the web view to the top, waits 400 ms, then reloads it in the
 * caller's coroutine.
 */
package ch.srf.meteo.feature.more.about

import ch.srf.android.webview.SrfWebViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AboutUsScreenScrollAndReload(
    private val webViewState: SrfWebViewState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        webViewState.scrollToTop()
        delay(timeMillis = 400)
        webViewState.reload()
    }
}
