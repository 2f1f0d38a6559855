/*
 * Moshi adapter methods that convert between URN strings and UrnResource.Srf. fromJson parses the
 * string, and toJson writes the resource's toString.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.network.PlayNss
import ch.srf.android.network.parseNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class MeteoUrnResourceAdapter {
    @FromJson
    fun fromJson(urn: String): UrnResource.Srf {
        // URI.create throws IllegalArgumentException on a malformed string, and require throws
        // unless the scheme is urn.
        val uri = URI.create(urn)
        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
        // The when builds a Srf, SwissTxt or Play resource, but the trailing cast throws
        // ClassCastException unless the NSS is SrfNss.Cms or SrfNss.Meteo.
        return when(val nss = parseNss(uri.schemeSpecificPart)) {
            is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
            is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
            is PlayNss.PlayLivestreamNss,
            is PlayNss.PlayVideoNss,
            is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss,
            is PlayNss.SwissTxtPlayAudioNss,
                -> UrnResource.Play(nss)
        } as UrnResource.Srf
    }

    @ToJson
    fun toJson(urnResource: UrnResource.Srf): String = urnResource.toString()
}
