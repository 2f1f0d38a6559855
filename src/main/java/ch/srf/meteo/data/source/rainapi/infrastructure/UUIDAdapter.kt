/*
 * Moshi adapter mapping JSON strings to UUID and back in canonical hyphenated form.
 */
package ch.srf.meteo.data.source.rainapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID {
        // Malformed text throws IllegalArgumentException.
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}
