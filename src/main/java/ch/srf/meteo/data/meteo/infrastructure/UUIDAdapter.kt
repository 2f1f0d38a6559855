/*
 * Converts JSON strings to UUID and back; malformed text makes UUID.fromString throw
 * IllegalArgumentException.
 */
package ch.srf.meteo.data.meteo.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String) : UUID {
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID) : String {
        return uuid.toString()
    }
}
