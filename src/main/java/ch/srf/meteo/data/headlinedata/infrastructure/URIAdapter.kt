/*
 * Converts strings to URI and back; URI.create throws IllegalArgumentException on malformed input.
 */
package ch.srf.meteo.data.headlinedata.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI = URI.create(s)

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}
