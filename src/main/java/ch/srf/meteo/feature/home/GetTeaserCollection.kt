/*
 * Reads the home urn from the environment config, keeps it only if it parses to an SRF resource,
 * loads that resource's teaser groups and turns them into home sections. Teasers whose urn string
 * is in the given list are removed before each group is mapped by type. Removal therefore happens
 * first and can change which section a group becomes. A failed check inside the parsing block or a
 * null group result gives an empty list.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseNss
import ch.srf.android.teaser.model.TeaserGroupType
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup
import java.net.URI

/**
 * Loads the home teaser groups and removes any teasers whose urn is in the given list.
 */
internal class GetTeaserCollection(
    private val getTeaserGroups: DefaultGetTeaserGroups,
    private val config: AppConfig
) {
    /**
     * Matching is exact against teaser.urn.toString(), so entries must use that string form; an
     * empty list keeps every teaser.
     */
    suspend operator fun invoke(activeLocationsUrls: List<String>): List<HomeSection> {
        val urn = EnvironmentConfigLookup.getConfigValue(config.repository.firebaseConfig, "homeUrn", config.srfEnvironment)
            .asString()
        val uri = URI(urn)

        // an invalid urn or one that is not an SRF resource yields no sections
        val srf = runCatching {
            // A failed require throws IllegalArgumentException, which runCatching turns into the
            // empty-list return.
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            val nss = parseNss(uri.schemeSpecificPart)
            val resource = when (nss) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss as SrfNss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special ->
                    UrnResource.SwissTxt(nss as SwissTxtNss)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss ->
                    UrnResource.Play(nss as PlayNss)
            }
            // SwissTxt and Play resources fail this cast, and runCatching catches the failure, so
            // only SrfNss.Cms and SrfNss.Meteo urns load teasers.
            resource as UrnResource.Srf
        }.getOrNull() ?: return emptyList()

        // A null result from getTeaserGroups falls through to the trailing elvis and yields an
        // empty list.
        return getTeaserGroups(srf)?.let { teaserGroups ->
            // drop the teasers whose urn is on the given list
            val filteredTeasers = teaserGroups.map { teaserGroup ->
                teaserGroup.copy(teasers = teaserGroup.teasers.filterNot { teaser ->
                    activeLocationsUrls.contains(teaser.urn.toString())
                })
            }
            // map each group to its home section
            filteredTeasers.map { teaserGroup ->
                when (teaserGroup.type) {
                    TeaserGroupType.Hero -> {
                        // An empty Hero group becomes an empty Standard, which avoids first()
                        // throwing; [a, b, c] gives hero a with small teasers [b, c].
                        if (teaserGroup.teasers.any()) {
                            val hero = teaserGroup.teasers.first()
                            val rest = teaserGroup.teasers.drop(1)
                            Hero(
                                title = teaserGroup.title?.value,
                                heroTeaser = hero,
                                smallTeasers = rest
                            )
                        } else {
                            Standard(
                                title = teaserGroup.title?.value,
                                smallTeasers = teaserGroup.teasers
                            )
                        }
                    }
                    // Standard, Swipeable and Micro groups all keep every teaser in a Standard
                    // section.
                    TeaserGroupType.Standard -> Standard(teaserGroup.title?.value, teaserGroup.teasers)
                    TeaserGroupType.Swipeable -> Standard(teaserGroup.title?.value, teaserGroup.teasers)
                    TeaserGroupType.Micro -> Standard(teaserGroup.title?.value, teaserGroup.teasers)
                    TeaserGroupType.Duo -> {
                        // Two teasers are needed for the pair, so [a, b, c] gives pair (a, b) with
                        // small [c], while [a] becomes Standard([a]).
                        if (teaserGroup.teasers.size > 1) {
                            val duo = Pair(teaserGroup.teasers[0], teaserGroup.teasers[1])
                            Duo(
                                teaserGroup.title?.value,
                                duo,
                                teaserGroup.teasers.drop(2)
                            )
                        } else {
                            Standard(teaserGroup.title?.value, teaserGroup.teasers)
                        }
                    }
                    // Unrecognised group types fall back to a plain Standard section.
                    TeaserGroupType.Unknown -> Standard(teaserGroup.title?.value, teaserGroup.teasers)
                }
            }
        } ?: emptyList()
    }
}
