/*
 * Sends each location click held in the search UI state to a callback, but only while the
 * lifecycle is at least STARTED. Collection runs in the receiver scope and ends when that scope is
 * cancelled.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import ch.srf.meteo.feature.common.location.ClickedLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * The callback comes wrapped in State and is read through the delegate on each emission, so the
 * newest lambda runs without restarting the flow.
 */
private fun CoroutineScope.collectLocationClicks(
  lifecycle: Lifecycle,
  uiState: SearchState,
  currentOnLocationClick: State<(ClickedLocation) -> Unit>,
) {
  // React to UI state location clicks as long as we're visible.
  val onLocationClick by currentOnLocationClick
  // Repeats are dropped before the lifecycle gate, so when the lifecycle returns to STARTED, a
  // location still held is sent again.
  snapshotFlow { uiState.getCurrentLocation() }
    .filterNotNull()
    .distinctUntilChanged()
    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
    .onEach { onLocationClick(it) }
    .launchIn(this)
}
