/*
 * Playback state values, read and written by Moshi as "PLAYING" or "STOPPED".
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PlaybackState {
    PLAYING,
    STOPPED
}
