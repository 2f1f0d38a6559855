/*
 * Loads the page view for an SRF URN from the mobile API and turns each of its collections into a
 * teaser group, resolving images through the Rokka and IL resolvers. Request and decoding failures
 * are reported and yield null, while a page with no collections yields an empty list, so callers
 * can tell the two apart.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.model.AronMobilePageViewV2
import ch.srf.android.teaser.aron.toImageSource
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.TeaserGroup
import ch.srf.android.network.ErrorReporter
import ch.srf.android.teaser.aron.infrastructure.bodyOrThrow

internal class DefaultGetTeaserGroups(
    private val mobileApi: MobileApi,
    private val rokkaResolver: RokkaResolver,
    private val ilResolver: IlResolver,
    private val exceptionReporter: NetworkListener,
) : GetTeaserGroups {

    override suspend fun invoke(urn: UrnResource.Srf): List<TeaserGroup>? {
        val response = try {
            mobileApi.getAppApiMobileapiPageviewv2(urn.toString())
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            return null
        }

        // An exception while mapping any one collection discards the whole result, so no partial
        // list is returned.
        return try {
            response
                .bodyOrThrow<AronMobilePageViewV2>()
                .collections
                .map { collection -> collection.toTeaserGroup { it.toImageSource(rokkaResolver, ilResolver) } }
        } catch (e: Exception) {
            (exceptionReporter as ErrorReporter).report(e)
            null
        }
    }
}
