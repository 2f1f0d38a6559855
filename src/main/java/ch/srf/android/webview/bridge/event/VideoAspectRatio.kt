/*
 * Aspect ratios serialized by their @Json names such as "16:9", rather than by constant names like
 * R_16_9.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VideoAspectRatio {
    @Json(name = "1:1") R_1_1,
    @Json(name = "4:5") R_4_5,
    @Json(name = "4:3") R_4_3,
    @Json(name = "9:16") R_9_16,
    @Json(name = "16:9") R_16_9
}
