package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.SrfWebViewState
import kotlinx.coroutines.delay

/**
 * Programmatically scroll to the top of the content, and reload the content (with a brief pause in-between).
 */
internal suspend fun SrfWebViewState.scrollToTopAndReload() {
    scrollToTop()
    // Pause of 400 ms; if the coroutine is cancelled here, the reload never runs.
    delay(400)
    reload()
}
