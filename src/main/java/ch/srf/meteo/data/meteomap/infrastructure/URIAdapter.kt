/*
 * Moshi maps URI to its string form and back; URI.create throws IllegalArgumentException on
 * malformed text.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {

    @FromJson
    fun fromJson(s: String): URI = URI.create(s)

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}
