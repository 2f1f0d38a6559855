/*
 * Resolves an SEO URL into an SRF URN, or null, by sending a headers-only HEAD request on the
 * given dispatcher. The OkHttp call is enqueued through Firebase Performance's wrapper with a
 * SeoUrlCallback that holds the continuation, and cancelling the coroutine cancels the call.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL

class GetUrnFromSeoName(
    private val dispatcher: CoroutineDispatcher,
    private val client: OkHttpClient,
) {

    suspend operator fun invoke(seoUrl: URL): UrnResource.Srf? = withContext(dispatcher) {
        val request = Request.Builder().url(seoUrl).method("HEAD", null).build()
        suspendCancellableCoroutine { continuation ->
            val call = client.newCall(request)
            FirebasePerfOkHttpClient.enqueue(call, SeoUrlCallback(this@GetUrnFromSeoName, seoUrl, continuation))
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }
}
