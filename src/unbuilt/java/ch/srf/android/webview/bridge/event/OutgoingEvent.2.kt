package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.JsonClass

/**
 * Each event pairs a fixed OutgoingEventType with one object in a field named payload. The type is
 * not a constructor parameter of the event classes, so callers cannot set it.
 */
sealed class OutgoingEvent(internal val type: OutgoingEventType) {

    @JsonClass(generateAdapter = true)
    data class DeviceInfo(val payload: DeviceInfoPayload) : OutgoingEvent(OutgoingEventType.DeviceInfo)

    @JsonClass(generateAdapter = true)
    data class DeviceInfoPayload(val deviceId: String?, val siteName: String?)

    @JsonClass(generateAdapter = true)
    data class Initialize(val payload: InitializePayload) : OutgoingEvent(OutgoingEventType.Initialize)

    /**
     * With the generated adapter, these defaults fill keys that are missing when decoding.
     * debugMode can still hold an explicit null.
     */
    @JsonClass(generateAdapter = true)
    data class InitializePayload(
        val autoplay: Boolean = true,
        val deviceId: String? = null,
        val appId: String? = null,
        val appVersion: String? = null,
        val debugMode: Boolean? = false,
        val usercentricsUserSessionData: String? = null,
        val authenticationItems: List<AuthenticationItem>? = null
    )

    @JsonClass(generateAdapter = true)
    data class JumpToAnchor(val payload: JumpToAnchorPayload) : OutgoingEvent(OutgoingEventType.JumpToAnchor)

    @JsonClass(generateAdapter = true)
    data class JumpToAnchorPayload(val anchor: String)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatus(val payload: MediaPlaybackStatusPayload) :
        OutgoingEvent(OutgoingEventType.MediaPlaybackStatus)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatusPayload(val playbackState: PlaybackState, val urn: String)

    /**
     * This is not an event itself; SetMeteoFavoritesPayload holds a list of them. Longitude comes
     * before latitude here and in SetUserLocationPayload, so positional arguments are easy to
     * swap.
     */
    @JsonClass(generateAdapter = true)
    data class MeteoFavoritePayload(val id: String, val longitude: Double, val latitude: Double)

    @JsonClass(generateAdapter = true)
    data class SetAuthenticationItems(val payload: SetAuthenticationItemsPayload) :
        OutgoingEvent(OutgoingEventType.SetAuthenticationItems)

    @JsonClass(generateAdapter = true)
    data class SetAuthenticationItemsPayload(
        val authenticationItems: List<AuthenticationItem>?
    )

    @JsonClass(generateAdapter = true)
    data class SetAutoplay(val payload: SetAutoplayPayload) : OutgoingEvent(OutgoingEventType.SetAutoplay)

    @JsonClass(generateAdapter = true)
    data class SetAutoplayPayload(val autoplay: Boolean)

    @JsonClass(generateAdapter = true)
    data class SetImageGalleryIndex(val payload: SetImageGalleryIndexEventPayload) :
        OutgoingEvent(OutgoingEventType.SetImageGalleryIndex)

    /**
     * galleryId defaults only when omitted; an explicit null stays null.
     */
    @JsonClass(generateAdapter = true)
    data class SetImageGalleryIndexEventPayload(val galleryId: String? = "", val index: Int)

    @JsonClass(generateAdapter = true)
    data class SetMeteoFavorites(val payload: SetMeteoFavoritesPayload) :
        OutgoingEvent(OutgoingEventType.SetMeteoFavorites)

    @JsonClass(generateAdapter = true)
    data class SetMeteoFavoritesPayload(val favorites: List<MeteoFavoritePayload>)

    @JsonClass(generateAdapter = true)
    data class SetUserLocation(val payload: SetUserLocationPayload) :
        OutgoingEvent(OutgoingEventType.SetUserLocation)

    @JsonClass(generateAdapter = true)
    data class SetUserLocationPayload(val longitude: Double, val latitude: Double)

    @JsonClass(generateAdapter = true)
    data class SetViewMode(val payload: SetViewModePayload) : OutgoingEvent(OutgoingEventType.SetViewMode)

    @JsonClass(generateAdapter = true)
    data class SetViewModePayload(val isCompact: Boolean)
}
