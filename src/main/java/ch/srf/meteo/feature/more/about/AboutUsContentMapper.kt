/*
 * Used as the collector of a connectivity flow inside a flow builder, so each online value becomes
 * a CmsContent emitted to upstream for the same fixed CMS resource, never cached and without a
 * title fallback or anchor.
 */
package ch.srf.meteo.feature.more.about

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.feature.cmswebcontent.CmsContent

import kotlinx.coroutines.flow.FlowCollector

/** Turns each online status into the CMS content of the about page. */
class AboutUsContentMapper(
    private val upstream: FlowCollector<CmsContent>,
    private val urn: UrnResource.Srf,
    private val cmsHost: CmsHost,
    private val variant: WebViewVariant,
    private val appInfoSource: GetAppInfo,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val cms = WebViewResource.Cms(urn = urn, host = cmsHost, variant = variant)
        // App info is read again for every status, so each emission carries the value current at
        // that moment.
        val appInfo = appInfoSource()
        upstream.emit(CmsContent(online = value, cmsResource = cms, titleFallback = null, shouldCache = false, anchor = null, appInfo = appInfo))
    }
}
