/*
 * Enumerates the incoming event kinds; since generateAdapter is false, Moshi's standard enum
 * handling maps JSON strings to these constants by name.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IncomingEventType {
    PageMetaData,
    TrackingEvent,
    WebToUDPTrackingEvent,
    PlayVideo,
    PlayAudio,
    PlayLivestream,
    OpenImageGallery,
    OpenLandingPage,
    OpenArticle,
    OpenLink,
    InformViewMode,
    MediaPlaybackStatus,
    SwipeableStatus,
    OpenLiveCenter,
    PlayHighlight,
    RequestAuthentication,
    RequestLogout,
    OpenProfile
}
