/*
 * Collects the view model's events stream of reselected tabs: the scrolling overloads return their
 * content to the top, and when it cannot scroll back they navigate to the tab's route. The
 * navController-only overload always navigates.
 */
package ch.srf.meteo.navigation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import ch.srf.android.webview.SrfWebViewState
import ch.srf.meteo.MainViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainViewModel.BottomNavigationReselection(
  webViewState: SrfWebViewState,
  navController: NavController,
  canScrollToTop: State<Boolean>,
) {
  // collectLatest cancels a scroll still running for the previous event when a new reselection
  // arrives.
  events.collectLatest { navItem ->
    if (canScrollToTop.value) {
      webViewState.scrollToTop()
    } else {
      navController.navigateToTabRoute(navItem)
    }
  }
}

internal suspend fun MainViewModel.BottomNavigationReselection(navController: NavController) {
  events.collectLatest { navItem ->
    navController.navigateToTabRoute(navItem)
  }
}

internal suspend fun MainViewModel.BottomNavigationReselection(
  listState: LazyListState,
  navController: NavController,
) {
  events.collectLatest { navItem ->
    if (listState.canScrollBackward) {
      // Jumps to item 0 at offset 0 without animation, unlike the ScrollState overload.
      listState.scrollToItem(0, 0)
    } else {
      navController.navigateToTabRoute(navItem)
    }
  }
}

internal suspend fun MainViewModel.BottomNavigationReselection(
  scrollState: ScrollState,
  navController: NavController,
) {
  events.collectLatest { navItem ->
    if (scrollState.canScrollBackward) {
      // Animates to offset 0; being suspended here, this scroll is what a newer event cancels.
      scrollState.animateScrollTo(0)
    } else {
      navController.navigateToTabRoute(navItem)
    }
  }
}
