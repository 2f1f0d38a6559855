/*
 * Lists the outgoing event kinds, one for each OutgoingEvent subclass, and the factory labels
 * repeat these names.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OutgoingEventType {
    Initialize,
    SetAutoplay,
    SetUserLocation,
    SetMeteoFavorites,
    JumpToAnchor,
    DeviceInfo,
    SetViewMode,
    MediaPlaybackStatus,
    SetImageGalleryIndex,
    SetAuthenticationItems
}
