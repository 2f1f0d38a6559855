package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.WebViewResource

/**
 * Written from its caller (AboutUsContentMapper): a CMS page ready to show, with whether it is
 * ready (online), its resource, the link to open in it, whether its header is hidden, what to do on
 * a language change and the app info handed to the page.
 */
data class CmsContent(
    val ready: Boolean,
    val urn: WebViewResource.Cms,
    val targetLink: String?,
    val noHeader: Boolean,
    val onLanguageChanged: (() -> Unit)?,
    val appInfo: AppInfo,
) : CmsWebContentState
