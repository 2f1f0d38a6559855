/*
 * Fetches one article teaser for an SRF URN from the mobile API and converts it to the app's
 * article model, resolving images through the Rokka and IL resolvers. The request and the decoding
 * sit in separate try blocks, and a failure in either goes to the error reporter and yields null.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import ch.srf.android.teaser.aron.toImageSource
import ch.srf.android.teaser.aron.toTeaser
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.network.ErrorReporter
import ch.srf.android.teaser.aron.infrastructure.bodyOrThrow

internal class DefaultGetTeaser(
    private val mobileApi: MobileApi,
    private val rokkaResolver: RokkaResolver,
    private val ilResolver: IlResolver,
    private val exceptionReporter: NetworkListener,
) : GetArticleTeaser {

    override suspend fun invoke(urn: UrnResource.Srf): Teaser.Article? {
        val response = try {
            mobileApi.getAppApiMobileapiArticleteaser(urn.toString())
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            // Returning here skips the mapping step, so the second block runs only when a response
            // arrived.
            return null
        }

        return try {
            response.bodyOrThrow<AronMobileTeaser>().toTeaser { toImageSource(rokkaResolver, ilResolver) }
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            null
        }
    }
}
