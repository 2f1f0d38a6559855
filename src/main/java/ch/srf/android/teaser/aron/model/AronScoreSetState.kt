/*
 * Defines the two states a score set can have, each tied to a lowercase JSON string, with
 * companion helpers that turn a state into that string and back.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronScoreSetState(val value: String) {
    @Json(name = "live") LIVE("live"),
    @Json(name = "finished") FINISHED("finished");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? = (data as? AronScoreSetState)?.toString()
        fun decode(data: Any?): AronScoreSetState? {
            // Matching ignores case, so "LIVE" or "Live" both give LIVE; a null or unrecognised
            // input gives null.
            val dataString = data?.toString()?.lowercase() ?: return null
            return entries.find { data === it || dataString == it.toString().lowercase() }
        }
    }
}
