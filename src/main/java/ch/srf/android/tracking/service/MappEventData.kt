/*
 * Holds four optional event strings, each defaulting to null, which Moshi reads and writes as
 * JSON.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappEventData(
    val event_source: String? = null,
    val event_name: String? = null,
    val event_value: String? = null,
    val event_type: String? = null
)
