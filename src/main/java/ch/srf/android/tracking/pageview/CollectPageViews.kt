/*
 * Sends a native page view to a callback each time the hosting lifecycle reaches ON_RESUME, so
 * coming back to the screen counts as a new view.
 */
package ch.srf.android.tracking.pageview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun CollectPageViews(
  contentCategory: String,
  contentCategory2: String? = null,
  contentCategory3: String? = null,
  contentId: ContentId,
  navLevel1: NavLevel1?,
  navLevel2: String?,
  onPageView: (PageView) -> Unit,
) {
  // Always calls the newest callback passed in, so a recomposition that swaps the lambda takes
  // effect on the next resume.
  val currentOnPageView by rememberUpdatedState(onPageView)
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    currentOnPageView(
      PageView.Native(
        navLevel1 = navLevel1,
        navLevel2 = navLevel2,
        contentId = contentId,
        contentCategory = contentCategory,
        contentCategory2 = contentCategory2,
        contentCategory3 = contentCategory3,
      ),
    )
  }
}
