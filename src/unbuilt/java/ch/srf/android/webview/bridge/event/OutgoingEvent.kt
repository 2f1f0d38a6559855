package ch.srf.android.webview.bridge.event

import android.util.Base64
import ch.srf.android.media.urn
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.Location
import ch.srf.android.webview.WebViewMode
import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import i1.E_2

/**
 * Each event is written with a "type" field holding the label below; a subtype that is not
 * registered here cannot be written or read.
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

fun getOutgoingEventAdapterFactory() = OutgoingEventAdapterFactory

/**
 * The receiver string is used unchanged as the anchor id.
 */
fun String.toJumpToAnchorEvent() = OutgoingEvent.JumpToAnchor(
        payload = OutgoingEvent.JumpToAnchorPayload(
                anchorId = this
        )
)

fun E_2.toMediaPlaybackStatusEvent(playbackState: PlaybackState) = OutgoingEvent.MediaPlaybackStatus(
        payload = OutgoingEvent.MediaPlaybackStatusPayload(
                status = playbackState,
                urn = this.urn.toString()
        )
)

/**
 * The uuid is sent as its string form, and consentSessionData is sent Base64-encoded.
 */
fun AppInfo.toInitializeEvent(autoplayMedia: Boolean, authenticationItems: List<AuthenticationItem>) = OutgoingEvent.Initialize(
        payload = OutgoingEvent.InitializePayload(
                autoplay = autoplayMedia,
                deviceId = uuid.toString(),
                siteName = webtrekkAppName,
                appVersion = metadata.appVersion,
                debug = isDebugMode,
                consentSessionData = consentSessionData.base64,
                authenticationItems = authenticationItems
        )
)

fun Location.toSetUserLocationEvent() = OutgoingEvent.SetUserLocation(
        payload = OutgoingEvent.SetUserLocationPayload(
                lon = longitude,
                lat = latitude
        )
)

/**
 * Each favourite keeps its id together with its coordinates; an empty set gives an empty list.
 */
fun Set<Location>.toSetMeteoFavoritesEvent() = OutgoingEvent.SetMeteoFavorites(
        payload = OutgoingEvent.SetMeteoFavoritesPayload(
                favorites = this.map { location ->
                    OutgoingEvent.MeteoFavoritePayload(
                            id = location.id,
                            lon = location.longitude,
                            lat = location.latitude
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
 * An empty list is sent as null rather than as an empty array.
 */
fun List<AuthenticationItem>.toSetAuthenticationItemsEvent() = OutgoingEvent.SetAuthenticationItems(
        payload = OutgoingEvent.SetAuthenticationItemsPayload(
                authenticationItems = if (isEmpty()) null else this
        )
)

/**
 * Only Compact sets embeddedViewport; every other mode sends false.
 */
fun WebViewMode.toSetViewModeEvent() = OutgoingEvent.SetViewMode(
        payload = OutgoingEvent.SetViewModePayload(
                embeddedViewport = this == WebViewMode.Compact
        )
)

/**
 * The text is encoded as UTF-8; Base64.DEFAULT wraps lines and ends with a newline, so the result
 * contains line breaks.
 */
private val String.base64: String
    get() = Base64.encodeToString(toByteArray(), Base64.DEFAULT)
