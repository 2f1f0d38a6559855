/*
 * Describes a CMS page that is still loading; the title bar shows only while online, and
 * galleryPosition defaults to null.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.WebViewResource

internal data class Loading(
    val isOnline: Boolean,
    val webViewResource: WebViewResource.Cms,
    override val title: String?,
    override val isPullToRefreshEnabled: Boolean,
    val galleryPosition: GalleryPosition? = null,
) : WebContentSource {
    override val resource: WebViewResource
        get() = webViewResource
    override val hasTitleBar: Boolean
        get() = isOnline
}
