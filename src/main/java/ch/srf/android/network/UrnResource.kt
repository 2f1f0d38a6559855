package ch.srf.android.network

import java.io.Serializable
import java.util.Locale

/**
 * Base interface of all URNs
 */
sealed interface UrnResource : Serializable {
    val nss: Nss

    /**
     * urn:srf:article:ID
     * urn:srf:COLLECTION:ID
     * urn:srf:LANDINGPAGE:ID
     * urn:srf:meteo:mapgroup:ID
     * urn:srf:meteo:map:ID
     */
    data class Srf(
        override val nss: SrfNss,
    ) : UrnResource {
        override fun toString(): String = formatUrn("".lowercase(Locale.ROOT), nss)
    }

    /**
     * urn:swisstxt:live:SPORT:CONTESTKEY[:SUBSPORT]
     * urn:swisstxt:special:ID (e.g. tennis)
     * urn:swisstxt:results:CONTESTKEY:SPORT (e.g. urn:swisstxt:results:31424xx898792:soccer)
     */
    data class SwissTxt(
        override val nss: SwissTxtNss,
    ) : UrnResource {
        override fun toString(): String = formatUrn("".lowercase(Locale.ROOT), nss)
    }

    /**
     * urn:srf:audio:ID
     * urn:srf:video:ID
     * urn:swi:video:ID
     * urn:rts:audio:ID
     * urn:rts:video:ID
     * urn:rsi:audio:ID
     * urn:rsi:video:ID
     * urn:rtr:audio:ID
     * urn:rtr:video:ID
     * urn:swisstxt:audio:BU:ID
     * urn:swisstxt:video:BU:ID
     * <p>
     * urn:srf:audio:livestream:audioTypeId
     * urn:swi:video:livestream:videoTypeId
     * urn:rts:audio:livestream:audioTypeId
     * urn:rts:video:livestream:videoTypeId
     * urn:rsi:audio:livestream:audioTypeId
     * urn:rsi:video:livestream:videoTypeId
     * urn:rtr:audio:livestream:audioTypeId
     * urn:rtr:video:livestream:videoTypeId
     * <p>
     * urn:srf:video:scheduled_livestream:videoId
     */
    data class Play(
        override val nss: PlayNss,
    ) : UrnResource {
        // The play URN is written without a namespace identifier
        override fun toString(): String = formatUrn(null, nss)
    }
}
