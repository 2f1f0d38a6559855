/*
 * Names the three style types; @Json maps each JSON string to its constant.
 */
package ch.srf.android.push.notification

import com.squareup.moshi.Json

enum class PushStyleType(val value: String) {
    @Json(name = "big_picture") BIG_PICTURE("big_picture"),

    @Json(name = "big_text") BIG_TEXT("big_text"),

    @Json(name = "inbox") INBOX("inbox")
}
