/*
 * Supplies function objects for web content screens. Two of them ignore their argument and ask a
 * view model to refresh tokens, and the third records a reported index as the new gallery
 * position.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.MutableState
import ch.srf.android.webview.GalleryPosition

internal class ActionCallback<T : Any>(
    private val viewModel: CmsWebContentByWeblinkViewModel,
) : (T) -> Unit {
    override fun invoke(it: T) {
        viewModel.refreshTokens()
    }
}

internal class ActionCallback2<T : Any>(
    private val viewModel: CmsWebContentViewModel,
) : (T) -> Unit {
    override fun invoke(it: T) {
        viewModel.refreshTokens()
    }
}

internal class ActionCallback3(
    private val mutableGalleryPosition: MutableState<GalleryPosition?>,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Keeps the current galleryId, which is null when no position was set yet, and replaces
        // only the position with the reported index.
        mutableGalleryPosition.value = GalleryPosition(
            galleryId = mutableGalleryPosition.value?.galleryId, galleryPosition = it
        )
    }
}
