/*
 * Maps a JSON string to its UTF-8 bytes and back, treating the payload as plain text rather than
 * Base64.
 */
package ch.srf.meteo.data.meteo.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {

    @FromJson
    fun fromJson(data: String): ByteArray {
        return data.toByteArray()
    }

    @ToJson
    fun toJson(data: ByteArray): String {
        return String(data)
    }
}
