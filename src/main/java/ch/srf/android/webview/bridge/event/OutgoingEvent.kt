/*
 * Defines the outgoing bridge events as a sealed hierarchy, each wrapping one payload data class,
 * together with a polymorphic Moshi factory and extension functions that build events from app
 * objects. Encoding goes through the factory, which picks the subtype adapter by class and adds a
 * "type" label; the subtype adapters themselves write only "payload". The label strings are typed
 * by hand to match the OutgoingEventType names. A new event therefore needs a subclass, a payload
 * class, an enum constant and a withSubtype entry that all agree.
 */
package ch.srf.android.webview.bridge.event

import android.util.Base64
import ch.srf.android.media.urn
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.Location
import ch.srf.android.webview.WebViewMode
import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import androidx.media3.common.MediaItem

/**
 * type is not written by the subtype adapters, which emit only payload. The "type" value in the
 * JSON comes from the factory's withSubtype labels.
 */
sealed class OutgoingEvent(internal val type: OutgoingEventType) {

    @JsonClass(generateAdapter = true)
    data class DeviceInfo(val payload: DeviceInfoPayload) : OutgoingEvent(OutgoingEventType.DeviceInfo)

    @JsonClass(generateAdapter = true)
    data class DeviceInfoPayload(val deviceId: String?, val siteName: String?)

    @JsonClass(generateAdapter = true)
    data class Initialize(val payload: InitializePayload) : OutgoingEvent(OutgoingEventType.Initialize)

    /**
     * Every field has a default, so a payload can be built with no arguments. debugMode defaults
     * to false rather than null even though it is nullable.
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
     * galleryId has a default but index does not, so index must always be supplied.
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

/**
 * Encoding an OutgoingEvent through this factory adds a "type" key with the label registered here.
 * Encoding a subclass that is not registered makes Moshi throw, because the factory is set up
 * without a fallback.
 */
private val OutgoingEventAdapterFactory = PolymorphicJsonAdapterFactory
        .of(OutgoingEvent::class.java, "type")
        .withSubtype(OutgoingEvent.Initialize::class.java, "Initialize")
        .withSubtype(OutgoingEvent.SetAutoplay::class.java, "SetAutoplay")
        .withSubtype(OutgoingEvent.SetUserLocation::class.java, "SetUserLocation")
        .withSubtype(OutgoingEvent.SetMeteoFavorites::class.java, "SetMeteoFavorites")
        .withSubtype(OutgoingEvent.JumpToAnchor::class.java, "JumpToAnchor")
        .withSubtype(OutgoingEvent.DeviceInfo::class.java, "DeviceInfo")
        .withSubtype(OutgoingEvent.SetViewMode::class.java, "SetViewMode")
        .withSubtype(OutgoingEvent.MediaPlaybackStatus::class.java, "MediaPlaybackStatus")
        .withSubtype(OutgoingEvent.SetImageGalleryIndex::class.java, "SetImageGalleryIndex")
        .withSubtype(OutgoingEvent.SetAuthenticationItems::class.java, "SetAuthenticationItems")

/**
 * Exposes the private factory so that a Moshi builder outside this file can register it.
 */
fun getOutgoingEventAdapterFactory() = OutgoingEventAdapterFactory

fun String.toJumpToAnchorEvent() = OutgoingEvent.JumpToAnchor(
        payload = OutgoingEvent.JumpToAnchorPayload(
                anchor = this
        )
)

fun MediaItem.toMediaPlaybackStatusEvent(playbackState: PlaybackState) = OutgoingEvent.MediaPlaybackStatus(
        payload = OutgoingEvent.MediaPlaybackStatusPayload(
                playbackState = playbackState,
                urn = this.urn.toString()
        )
)

/**
 * deviceId is the UUID's string form, and the consent session data is Base64-encoded by the
 * private extension at the end of this file.
 */
fun AppInfo.toInitializeEvent(autoplayMedia: Boolean, authenticationItems: List<AuthenticationItem>) = OutgoingEvent.Initialize(
        payload = OutgoingEvent.InitializePayload(
                autoplay = autoplayMedia,
                deviceId = uuid.toString(),
                appId = webtrekkAppName,
                appVersion = metadata.appVersion,
                debugMode = isDebugMode,
                usercentricsUserSessionData = consentSessionData.base64,
                authenticationItems = authenticationItems
        )
)

/**
 * Only the coordinates are sent; unlike the favorites event, the location's id is dropped.
 */
fun Location.toSetUserLocationEvent() = OutgoingEvent.SetUserLocation(
        payload = OutgoingEvent.SetUserLocationPayload(
                longitude = longitude,
                latitude = latitude
        )
)

/**
 * Each location becomes one favorite carrying its id and coordinates, in the set's iteration
 * order. An empty set produces an empty list, not null.
 */
fun Set<Location>.toSetMeteoFavoritesEvent() = OutgoingEvent.SetMeteoFavorites(
        payload = OutgoingEvent.SetMeteoFavoritesPayload(
                favorites = this.map { location ->
                    OutgoingEvent.MeteoFavoritePayload(
                            id = location.id,
                            longitude = location.longitude,
                            latitude = location.latitude
                    )
                }
        )
)

fun GalleryPosition.toSetImageGalleryIndexEvent() = OutgoingEvent.SetImageGalleryIndex(
        payload = OutgoingEvent.SetImageGalleryIndexEventPayload(
                galleryId = galleryId,
                index = position
        )
)

/**
 * An empty list is turned into null, unlike toSetMeteoFavoritesEvent, so the payload cannot tell
 * "no items" apart from "absent".
 */
fun List<AuthenticationItem>.toSetAuthenticationItemsEvent() = OutgoingEvent.SetAuthenticationItems(
        payload = OutgoingEvent.SetAuthenticationItemsPayload(
                authenticationItems = if (isEmpty()) null else this
        )
)

/**
 * Only WebViewMode.Compact maps to true; every other mode becomes false.
 */
fun WebViewMode.toSetViewModeEvent() = OutgoingEvent.SetViewMode(
        payload = OutgoingEvent.SetViewModePayload(
                isCompact = this == WebViewMode.Compact
        )
)

/**
 * Encodes the string's UTF-8 bytes. With Base64.DEFAULT the output gets a line break every 76
 * characters and a trailing newline.
 */
private val String.base64: String
    get() = Base64.encodeToString(toByteArray(), Base64.DEFAULT)
