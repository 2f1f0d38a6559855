/*
 * Calls f on the scroll state, waits 400 ms, then reloads data.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.delay

internal suspend fun reloadList(state: ScrollState, viewModel: MapsViewModel) {
  state.f()
  delay(400)
  viewModel.reloadData()
}
