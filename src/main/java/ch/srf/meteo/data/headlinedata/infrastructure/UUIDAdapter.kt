/*
 * Converts strings to UUID and back; fromString throws IllegalArgumentException on text that is
 * not hyphenated UUID form.
 */
package ch.srf.meteo.data.headlinedata.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID = UUID.fromString(s)

    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()
}
