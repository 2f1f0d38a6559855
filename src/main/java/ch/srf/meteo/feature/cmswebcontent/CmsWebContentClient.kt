package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.NetworkListener
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL

/**
 * A client for accessing the web content on cms.
 */
class CmsWebContentClient(
    cmsOkHttpClientBuilder: OkHttpClient.Builder,
    val reporter: NetworkListener,
){
    
    /**
     * Built once here, so later changes to the builder never reach this client.
     */
    val client = cmsOkHttpClientBuilder.build()
    
}

/**
 * Resolves this SEO address of a CMS page with a
 * HEAD request through the client; SeoUrlCallback reads the page's URN, title and anchor from the
 * answer's headers (null when the request fails).
 */
suspend fun URL.getUrnFromSeoName(source: CmsWebContentClient): SeoUrlData? =
    suspendCancellableCoroutine { continuation ->
        val call = source.client.newCall(Request.Builder().url(this).head().build())
        call.enqueue(SeoUrlCallback(source, this, continuation))
        continuation.invokeOnCancellation { call.cancel() }
    }
