package ch.srf.meteo.feature.home

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

private suspend fun HomeScreen_scrollAndReload(
    scrollState: ScrollState,
    viewModel: HomeViewModel
) {
    // Scroll back first, then give the scroll a moment to settle before reloading
    ScrollState.f(scrollState)
    // 400 ms. Cancelling during this wait means reloadData never runs.
    delay(400)
    viewModel.reloadData()
}
