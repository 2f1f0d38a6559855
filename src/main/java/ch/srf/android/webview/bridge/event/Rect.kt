/*
 * A rectangle held as doubles. RectJsonAdapter converts it using the same key names.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rect(
    val height: Double,
    val width: Double,
    val x: Double,
    val y: Double
)
