/*
 * SwissTxt identifiers rendered as colon-joined segments under a lowercase kind prefix ("live",
 * "results" or "special"). Sport keys, contest keys and paths keep their case, and null optional
 * segments are dropped.
 */
package ch.srf.android.network

import java.util.Locale

sealed interface SwissTxtNss : Nss {
    /**
     * The event id follows the sport key, e.g. Live(5, "ski", "Ticker") gives "live:ski:5:ticker";
     * a null liveViewType is dropped.
     */
    data class Live(val eventId: Long, val sportKey: String, val liveViewType: String?) : SwissTxtNss {
        override fun toString(): String {
            return listOfNotNull(
                "LIVE".lowercase(Locale.ROOT),
                sportKey,
                eventId.toString(),
                liveViewType?.lowercase(Locale.ROOT)
            ).joinToString(":")
        }
    }

    /**
     * A null path drops the last segment, e.g. "results:wc:ski" instead of "results:wc:ski:men".
     */
    data class Results(
        val sportKey: String,
        val contestKey: String,
        val path: String?,
    ) : SwissTxtNss {
        /**
         * contestKey is written before sportKey, the reverse of the constructor order.
         */
        override fun toString(): String {
            return listOfNotNull(
                "RESULTS".lowercase(Locale.ROOT),
                contestKey,
                sportKey,
                path,
            ).joinToString(":")
        }
    }

    data class Special(val path: String) : SwissTxtNss {
        override fun toString(): String {
            // Path is appended unchanged, e.g. Special("a:b") gives "special:a:b".
            return listOfNotNull("SPECIAL".lowercase(Locale.ROOT), path).joinToString(":")
        }
    }
}
