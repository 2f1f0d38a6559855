/*
 * Maps each online flag into a CMS content state for the collector it wraps. On every emit it
 * looks up the URN for its URL with getUrnFromSeoName on the IO dispatcher, so the lookup repeats
 * for each value. It then emits CmsContentError when nothing is found. Otherwise it emits
 * CmsContent that joins the flag, the found URN on the given host and variant, the found title and
 * the current app info.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.appinfo.GetAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.net.URL

class CmsWebContentFlowMapper(
    private val upstream: FlowCollector<CmsWebContentState>,
    private val seoNameSource: CmsWebContentClient,
    private val url: URL,
    private val cmsHost: String,
    private val variant: WebViewVariant,
    private val appInfoSource: GetAppInfo
) : FlowCollector<Boolean> {

    override suspend fun emit(online: Boolean) {
        val seoUrn = withContext(Dispatchers.IO) { url.getUrnFromSeoName(seoNameSource) }
        if (seoUrn == null) {
            upstream.emit(CmsContentError)
        } else {
            upstream.emit(
                CmsContent(
                    online = online,
                    cmsResource = WebViewResource.Cms(
                        urn = seoUrn.urn,
                        host = CmsHost(cmsHost),
                        variant = variant
                    ),
                    titleFallback = seoUrn.title,
                    shouldCache = true,
                    null,
                    appInfo = appInfoSource()
                )
            )
        }
    }
}
