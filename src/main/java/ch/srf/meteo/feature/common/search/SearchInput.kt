/*
 * Focus helpers for a search input: one suspends collecting the list's scroll flag and clears
 * focus each time scrolling starts, reacting only to false-to-true changes; the other simply
 * requests focus.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/** Clears focus whenever the list starts scrolling. */
private suspend fun LazyListState.clearFocusWhenScrolled(focusManager: FocusManager) =
  snapshotFlow { isScrollInProgress }
    .distinctUntilChanged()
    .filter { it }
    .collect { focusManager.clearFocus() }

private fun FocusRequester.requestFocusOnStart() = requestFocus()
