/*
 * Moshi maps UUID to its standard string form and back; UUID.fromString throws
 * IllegalArgumentException on malformed text.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {

    @FromJson
    fun fromJson(s: String): UUID {
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}
