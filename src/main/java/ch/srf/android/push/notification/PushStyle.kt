/*
 * Holds the parsed style extra: one required type plus optional fields that default to null, read
 * through PushStyleJsonAdapter.
 */
package ch.srf.android.push.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushStyle(

    @Json(name = "type") val type: PushStyleType,

    @Json(name = "big_picture") val bigPicture: String?=null,

    @Json(name = "big_text") val bigText: String?=null,

    @Json(name = "inbox") val inbox: String?=null
)
