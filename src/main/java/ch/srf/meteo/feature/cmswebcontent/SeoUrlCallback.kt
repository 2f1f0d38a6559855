/*
 * Completes a suspended SEO URL lookup from an OkHttp callback. The X-Main-Entity-Urn response
 * header becomes an Srf URN, which is packaged into SeoUrlData together with the optional title
 * and anchor headers. Each failure path reports through the owner's reporter and resumes with
 * null, so the waiting coroutine gets no exception from here.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource

import java.io.IOException
import java.net.URI
import java.net.URL

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SeoUrlCallback(
    private val owner: CmsWebContentClient,
    private val seoUrl: URL,
    private val continuation: kotlinx.coroutines.CancellableContinuation<SeoUrlData?>,
) : Callback {
    /**
     * In case of network errors, the failure is reported and the continuation is resumed with `null`.
     */
    override fun onFailure(call: Call, e: IOException) {
        owner.reporter.report(
            IllegalArgumentException("Failed to create SeoUrlData from SEO URL: $seoUrl", e)
        )

        continuation.resumeWith(Result.success(null))
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is closed straight away because only headers are read.
        response.close()
        val mainEntityUrn: UrnResource.Srf = try {
            // A missing header fails requireNotNull and a non-Srf URN fails the cast; both cases
            // end in the catch.
            URI(requireNotNull(response.headers["X-Main-Entity-Urn"])).toUrnResource() as UrnResource.Srf
        } catch (e: Exception) {
            owner.reporter.report(
                IllegalArgumentException("Failed to get Urn from SEO URL: $seoUrl", e)
            )
            // Resume with null when the response carries no valid Urn.
            continuation.resumeWith(Result.success(null))
            return
        }

        // Title and anchor are optional and stay null when their headers are absent.
        val title = response.headers["X-Main-Entity-Title"]
        val anchor = response.headers["anchor"]

        val seoUrlData = SeoUrlData(
            urn = mainEntityUrn,
            title = title,
            anchor = anchor,
        )

        continuation.resumeWith(Result.success(seoUrlData))
    }
}
