/*
 * Contract for loading one article teaser by SRF URN, with a nullable result.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser

interface GetArticleTeaser {

    suspend operator fun invoke(urn: UrnResource.Srf): Teaser.Article?
}
