package ch.srf.android.network

import java.net.URI

/**
 * The namespace-specific part of a URN, parsed from its text (everything after "urn:").
 */
fun Nss(namespaceSpecificStr: String): Nss = parseNss(namespaceSpecificStr)

/**
 * The namespace-specific part of this URN; throws IllegalArgumentException when the scheme is not
 * "urn" or the URN is not one the app knows.
 */
val URI.nss: Nss
    get() {
        require(scheme == "urn") { "Scheme must be 'urn': $this" }
        return Nss(schemeSpecificPart)
    }

/**
 * The resource a URN names; throws IllegalArgumentException when the scheme is not "urn" or the
 * URN is not one the app knows.
 */
fun URI.toUrnResource(): UrnResource {
    return when (val nss = this.nss) {
        is SrfNss -> UrnResource.Srf(nss)
        is SwissTxtNss -> UrnResource.SwissTxt(nss)
        is PlayNss -> UrnResource.Play(nss)
    }
}
