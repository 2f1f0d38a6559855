/*
 * Scrolls the state to the top, pauses 400 ms, then reloads it.
 */
package ch.srf.meteo.feature.background

import ch.srf.android.webview.SrfWebViewState
import kotlinx.coroutines.delay

internal suspend fun scrollAndReload(state: SrfWebViewState) {
    state.scrollToTop()
    delay(400)
    state.reload()
}
