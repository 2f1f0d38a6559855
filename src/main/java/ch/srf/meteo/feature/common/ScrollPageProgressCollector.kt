/*
 * Turns scroll offsets into page-change callbacks. A snapshot flow of the scroll value is folded
 * into (page, changed) pairs, and only changed pairs pass on to the current callback, collected in
 * a job launched in the receiver scope.
 */
package ch.srf.meteo.feature.common

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

/**
 * Reports the page index each time the scroll position moves onto another page.
 */
internal suspend fun CoroutineScope.scrollPageProgressCollector(
    initialPageIndex: Int,
    scrollState: ScrollState,
    pageHeightInPx: Float,
    currentOnArbitraryPageReached: State<(Int) -> Unit>,
) {
    val pageIndexFlow =
        snapshotFlow {
            scrollState.value
        }

    // scan first emits the seed pair, whose false flag gets it dropped.
    pageIndexFlow
        .scan(initialPageIndex to false) { (previousPage), scrollPosition ->
            val newPage = (scrollPosition / pageHeightInPx).toInt()
            // With a page height of 1000 px, offset 2500 truncates to page 2, and only a differing
            // page is flagged.
            if (previousPage != newPage) {
                Pair(newPage, true)
            } else {
                Pair(previousPage, false)
            }
        }.filter { it.second }
        .onEach { (page) ->
            currentOnArbitraryPageReached.value.invoke(page)
        }.launchIn(this)
}
