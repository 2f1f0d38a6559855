/*
 * Holds the data for a loaded CMS page and exposes it through WebContentSource, where resource is
 * the web view resource and the title bar appears only while online.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.WebViewResource

import app.weather.Coordinates

internal data class Content(
    val isOnline: Boolean,
    val webViewResource: WebViewResource,
    override val title: String?,
    override val isPullToRefreshEnabled: Boolean,
    val galleryPosition: GalleryPosition?,
    val currentLocation: Coordinates?,
    val appInfo: AppInfo,
    val favorites: List<Favorite<Place>>?,
) : WebContentSource {
    /**
     * Builds content for a CMS resource with currentLocation and favorites left null.
     */
    constructor(
        isOnline: Boolean,
        webViewResource: WebViewResource.Cms,
        title: String?,
        isPullToRefreshEnabled: Boolean,
        galleryPosition: GalleryPosition?,
        appInfo: AppInfo,
    ) : this(
        isOnline = isOnline,
        webViewResource = webViewResource,
        title = title,
        isPullToRefreshEnabled = isPullToRefreshEnabled,
        galleryPosition = galleryPosition,
        currentLocation = null,
        appInfo = appInfo,
        favorites = null,
    )

    override val resource: WebViewResource
        get() = webViewResource
    /**
     * The title bar follows connectivity, so offline content shows none.
     */
    override val hasTitleBar: Boolean
        get() = isOnline
}
