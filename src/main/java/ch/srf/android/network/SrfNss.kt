/*
 * CMS and meteo identifiers rendered as colon-joined strings: Cms(ARTICLE, "42") gives
 * "article:42" and Meteo(MAP, "7") gives "meteo:map:7"; ids keep their case.
 */
package ch.srf.android.network

import java.util.Locale

sealed interface SrfNss : Nss {
    val id: String

    data class Cms(val type: CmsContentType, override val id: String) : SrfNss {
        override fun toString(): String {
            return listOfNotNull(type.name.lowercase(Locale.ROOT), id)
                .joinToString(":")
        }
    }

    data class Meteo(private val type: MeteoContentType, override val id: String) : SrfNss {
        override fun toString(): String {
            return listOfNotNull("meteo", type.name.lowercase(Locale.ROOT), id).joinToString(":")
        }
    }
}
