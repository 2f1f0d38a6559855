/*
 * Moshi adapter mapping JSON strings to their UTF-8 bytes and decoding byte arrays back as UTF-8.
 */
package ch.srf.meteo.data.source.rainapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {

    @FromJson
    fun fromJson(data: String): ByteArray {
        return data.toByteArray()
    }

    @ToJson
    fun toJson(data: ByteArray): String {
        return String(bytes = data)
    }
}
