package ch.srf.android.ui.gallery

import androidx.compose.foundation.pager.PagerState
import net.engawapg.lib.zoomable.ZoomState

// Resets the zoom once the pager has come to rest on a page other than this one.
internal suspend fun resetZoomOnPageChange(pager: PagerState, page: Int, zoomState: ZoomState) {
    // Checked only at rest, so a page still partly visible mid-swipe keeps its zoom.
    if (!pager.isScrollInProgress && pager.settledPage != page) {
        zoomState.reset()
    }
}
