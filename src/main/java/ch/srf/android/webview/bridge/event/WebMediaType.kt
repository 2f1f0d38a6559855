/*
 * Media kinds, matched in JSON by exact case as "Audio" or "Video".
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WebMediaType {
    Audio,
    Video
}
