/*
 * Play identifiers, each rendered by toString as lowercase segments joined by colons: a network
 * prefix, a content type, an optional sub-segment and the id. Null optional parts are dropped by
 * listOfNotNull. Locale.ROOT keeps the lowercasing independent of the device locale, and the id
 * itself is never lowercased. For example, PlayVideoNss(SRF, CLIP, "AbC") gives
 * "srf:video:clip:AbC", and with a null subType it gives "srf:video:AbC".
 */
package ch.srf.android.network

import java.util.Locale

sealed interface PlayNss : Nss {
    val id: String

    data class PlayVideoNss(
        private val nid: NID,
        private val subType: PlaySubContentType?,
        override val id: String,
    ) : PlayNss {
        override fun toString(): String {
            return listOfNotNull(
                nid.name.lowercase(Locale.ROOT),
                PlayContentType.VIDEO.name.lowercase(Locale.ROOT),
                subType?.name?.lowercase(Locale.ROOT),
                id,
            )
                .joinToString(":")
        }
    }

    /**
     * Same layout as PlayVideoNss, with "audio" as the type segment.
     */
    data class PlayAudioNss(
        private val nid: NID,
        private val subType: PlaySubContentType?,
        override val id: String,
    ) : PlayNss {
        override fun toString(): String {
            return listOfNotNull(
                nid.name.lowercase(Locale.ROOT),
                PlayContentType.AUDIO.name.lowercase(Locale.ROOT),
                subType?.name?.lowercase(Locale.ROOT),
                id,
            )
                .joinToString(":")
        }
    }

    /**
     * SwissTxt variants fix the first segment to "swisstxt", e.g. SwissTxtPlayAudioNss(RSI, "9")
     * gives "swisstxt:audio:rsi:9".
     */
    data class SwissTxtPlayVideoNss(
        private val swissTxtBu: SwissTxtBu?,
        override val id: String,
    ) : PlayNss {
        override fun toString(): String {
            return listOfNotNull(
                NID.SWISSTXT.name.lowercase(Locale.ROOT),
                PlayContentType.VIDEO.name.lowercase(Locale.ROOT),
                swissTxtBu?.name?.lowercase(Locale.ROOT),
                id,
            )
                .joinToString(":")
        }
    }

    data class SwissTxtPlayAudioNss(
        private val swissTxtBu: SwissTxtBu?,
        override val id: String,
    ) : PlayNss {
        override fun toString(): String {
            return listOfNotNull(
                NID.SWISSTXT.name.lowercase(Locale.ROOT),
                PlayContentType.AUDIO.name.lowercase(Locale.ROOT),
                swissTxtBu?.name?.lowercase(Locale.ROOT),
                id,
            )
                .joinToString(":")
        }
    }

    /**
     * Livestreams insert "scheduled_livestream" before the content type, which is passed in rather
     * than fixed, e.g. "rts:scheduled_livestream:video:5".
     */
    data class PlayLivestreamNss(
        private val nid: NID,
        val type: PlayContentType,
        private val subType: PlaySubContentType?,
        override val id: String,
    ) : PlayNss {
        override fun toString(): String {
            return listOfNotNull(
                nid.name.lowercase(Locale.ROOT),
                "SCHEDULED_LIVESTREAM".lowercase(Locale.ROOT),
                type.name.lowercase(Locale.ROOT),
                subType?.name?.lowercase(Locale.ROOT),
                id,
            )
                .joinToString(":")
        }
    }
}
