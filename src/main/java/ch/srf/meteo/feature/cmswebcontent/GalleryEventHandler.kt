/*
 * Handles a web-view request to open an image gallery: copies its images, and its gallery id with
 * the selected position, into three caller-owned Compose states, then sets the visible flag to
 * true.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.MutableState
import ch.srf.android.media.ImageResource
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.WebViewEvent

class GalleryEventHandler(
    private val images: MutableState<List<ImageResource>?>,
    private val position: MutableState<GalleryPosition?>,
    private val visible: MutableState<Boolean>
) : (WebViewEvent.OpenImageGallery) -> Unit {

    override fun invoke(event: WebViewEvent.OpenImageGallery) {
        images.value = event.images
        position.value = GalleryPosition(event.galleryId, event.selectedImagePosition)
        visible.value = true
    }

}
