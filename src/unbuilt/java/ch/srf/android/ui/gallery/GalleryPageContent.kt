/*
 * Renders one pager page by passing its image, the pager state, the tap callback, the shared zoom
 * flag and a toggle for it to GalleryPage.
 */
package ch.srf.android.ui.gallery

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ch.srf.android.media.ImageResource

class GalleryPageContent(
    val images: List<ImageResource>,
    val pagerState: PagerState,
    val onTap: (Int) -> Unit,
    val zoomEnabled: MutableState<Boolean>
    ) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Remembered so recomposition reuses one lambda that flips the zoom state shared by every
        // page.
        val toggleZoom = remember { { zoomEnabled.value = !zoomEnabled.value } }
        // images[page] throws unless the pager's page count stays within images.size.
        GalleryPage(
            null,
            page,
            images[page],
            pagerState,
            toggleZoom,
            zoomEnabled.value,
            onTap
        )
    }
}
