/*
 * Maps a JSON string to its UTF-8 bytes and decodes byte arrays back as UTF-8 text.
 */
package ch.srf.meteo.data.headlinedata.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {

    @FromJson
    fun fromJson(data: String): ByteArray = data.toByteArray(Charsets.UTF_8)

    @ToJson
    fun toJson(data: ByteArray): String = data.toString(Charsets.UTF_8)
}
