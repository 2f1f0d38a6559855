package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.WebViewResource

/**
 * CMS content that is still loading, with the resource to load, the online status when it was made,
 * the anchor and title of the page and whether pull-to-refresh is on.
 */
data class CmsLoading(
    val initialValue: Boolean,
    val webViewResource: WebViewResource.Cms,
    val anchor: String? = null,
    @get:JvmName("titleValue") val title: String? = null,
    val isPullToRefresh: Boolean = true,
    val shouldCache: Boolean = false,
    val openLink: String? = null,
) : CmsWebContentState, WebContentSource {
    override fun getResource(): WebViewResource = webViewResource
    override fun getTitle(): String? = title
    override fun hasTitleBar(): Boolean = initialValue
    override fun isEnabled(): Boolean = true
}
