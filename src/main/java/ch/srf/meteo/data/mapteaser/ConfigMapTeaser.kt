/*
 * Converts one raw teaser entry from remote config into the domain MapTeaser. ConfigMapTeaser
 * holds the entry as plain strings. toMapTeaser maps the region string to an enum, checks and
 * parses the detail-page URN, and prefixes both image paths with the CMS base URL. Invalid input
 * is not caught here, so a bad URI or URN throws to the caller.
 */
package ch.srf.meteo.data.mapteaser

import ch.srf.android.network.parseNss
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.mapteaser.model.MapTeaserDarkImage
import ch.srf.meteo.data.mapteaser.model.MapTeaserLightImage
import ch.srf.meteo.data.mapteaser.model.MapTeaserRegion
import ch.srf.meteo.data.mapteaser.model.MapTeaserTitle
import ch.srf.meteo.data.mapteaser.model.RegionType
import ch.srf.meteo.data.mapteaser.model.toMapTeaserType

import java.net.URI

data class ConfigMapTeaser(
    val type: String,
    val region: String,
    val title: String,
    val teaserImageLightPath: String,
    val teaserImageDarkPath: String,
    val detailPageUrn: String,
    val visible: Boolean,
    val collectionTitle: String?,
)

/**
 * Joins base and path by plain concatenation with no separator added. Base "a/" with path "b.png"
 * gives "a/b.png", while "a" with "b.png" gives "ab.png". A malformed result makes URI throw.
 */
private fun String.getCmsUri(path: String): URI = URI("$this$path")

internal fun ConfigMapTeaser.toMapTeaser(cmsBaseUrl: String): MapTeaser {
    val type = toMapTeaserType()
    /**
     * Only an exact match of EUROPE's value selects Europe. Any other string, including an empty
     * or unknown one, falls back to Switzerland.
     */
    val region = MapTeaserRegion(if (region == RegionType.EUROPE.value) RegionType.EUROPE else RegionType.SWITZERLAND)
    val title = MapTeaserTitle(title)
    /**
     * The URN must use the urn scheme, and its scheme-specific part is parsed into an NSS and
     * wrapped. The outer cast accepts only the SRF branch, so a well-formed Play or SwissTxt URN
     * ends in a ClassCastException.
     */
    val detailPageUrn = URI(detailPageUrn).let {
        require(it.scheme == "urn") { "Scheme must be 'urn': $it" }
        when (val nss = parseNss(it.schemeSpecificPart)) {
            is SrfNss.Cms,
            is SrfNss.Meteo -> UrnResource.Srf(nss as SrfNss)
            is SwissTxtNss.Results,
            is SwissTxtNss.Live,
            is SwissTxtNss.Special -> UrnResource.SwissTxt(nss as SwissTxtNss)
            is PlayNss.PlayLivestreamNss,
            is PlayNss.PlayVideoNss,
            is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss,
            is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss as PlayNss)
        }
    } as UrnResource.Srf
    val teaserImageLightPath = MapTeaserLightImage(cmsBaseUrl.getCmsUri(teaserImageLightPath))
    val teaserImageDarkPath = MapTeaserDarkImage(cmsBaseUrl.getCmsUri(teaserImageDarkPath))
    return MapTeaser(
        type = type,
        title = title,
        region = region,
        false,
        visible = visible,
        collectionTitle = collectionTitle,
        lightImage = teaserImageLightPath,
        darkImage = teaserImageDarkPath,
        detailPageUrn = detailPageUrn,
    )
}
