package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData
import com.squareup.moshi.JsonClass

/**
 * Each subclass passes a fixed IncomingEventType, so the type is tied to the class and cannot
 * differ per instance. Payload classes are nested here but do not extend IncomingEvent.
 */
sealed class IncomingEvent(internal val type: IncomingEventType) {
    @JsonClass(generateAdapter = true)
    data class InformViewMode(val payload: IncomingEvent.InformViewModePayload) : IncomingEvent(IncomingEventType.InformViewMode)

    @JsonClass(generateAdapter = true)
    data class InformViewModePayload(val isCompact: Boolean)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatus(val payload: MediaPlaybackStatusPayload) : IncomingEvent(IncomingEventType.MediaPlaybackStatus)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatusPayload(val urn: String, val playbackState: PlaybackState)

    @JsonClass(generateAdapter = true)
    data class OpenArticle(val payload: OpenArticlePayload) : IncomingEvent(IncomingEventType.OpenArticle)

    @JsonClass(generateAdapter = true)
    data class OpenArticlePayload(val urn: String, val url: String, val title: String, val anchor: String? = null)

    @JsonClass(generateAdapter = true)
    data class OpenImageGallery(val payload: OpenImageGalleryPayload) : IncomingEvent(IncomingEventType.OpenImageGallery)

    /**
     * Only galleryId is optional. currentIndex, position and entries must all be present, and
     * entries may be an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class OpenImageGalleryPayload(val galleryId: String? = null, val currentIndex: Int, val position: Rect, val entries: List<ImageEntry>)

    @JsonClass(generateAdapter = true)
    data class OpenLandingPage(val payload: OpenLandingPagePayload) : IncomingEvent(IncomingEventType.OpenLandingPage)

    @JsonClass(generateAdapter = true)
    data class OpenLandingPagePayload(val urn: String, val url: String, val title: String)

    @JsonClass(generateAdapter = true)
    data class OpenLink(val payload: OpenLinkPayload) : IncomingEvent(IncomingEventType.OpenLink)

    @JsonClass(generateAdapter = true)
    data class OpenLinkPayload(val url: String, val title: String? = null)

    @JsonClass(generateAdapter = true)
    data class OpenLiveCenter(val payload: OpenLiveCenterPayload) : IncomingEvent(IncomingEventType.OpenLiveCenter)

    @JsonClass(generateAdapter = true)
    data class OpenLiveCenterPayload(val urn: String)

    /**
     * This event has no payload. As a plain class rather than a data class, two instances are
     * equal only if they are the same object.
     */
    @JsonClass(generateAdapter = true)
    class OpenProfile() : IncomingEvent(IncomingEventType.OpenProfile)

    @JsonClass(generateAdapter = true)
    data class PageMetaData(val payload: PageMetaDataPayload) : IncomingEvent(IncomingEventType.PageMetaData)

    /**
     * If subscriptionLists is absent it becomes an empty list, not null. If webtrekk is absent it
     * is null.
     */
    @JsonClass(generateAdapter = true)
    data class PageMetaDataPayload(
        val title: String,
        val weburl: String,
        val shortLead: String? = null,
        val subscriptionLists: List<String> = listOf(),
        val webtrekk: MappMetaData? = null,
    )

    @JsonClass(generateAdapter = true)
    data class PlayAudio(val payload: PlayAudioPayload) : IncomingEvent(IncomingEventType.PlayAudio)

    @JsonClass(generateAdapter = true)
    data class PlayAudioPayload(
        val urn: String,
        val startTime: Double,
        val url: String,
        val title: String,
        val showTitle: String,
        val imageUrl: String? = null,
        val publishedDate: String,
        val duration: Double
    )

    @JsonClass(generateAdapter = true)
    data class PlayHighlight(val payload: PlayHighlightPayload) : IncomingEvent(IncomingEventType.PlayHighlight)

    /**
     * startTime is a Long here but a Double in the audio and video payloads. A fractional value
     * such as 1.5 fails to parse as a Long.
     */
    @JsonClass(generateAdapter = true)
    data class PlayHighlightPayload(val urn: String, val startTime: Long)

    @JsonClass(generateAdapter = true)
    data class PlayLivestream(val payload: PlayLivestreamPayload) : IncomingEvent(IncomingEventType.PlayLivestream)

    @JsonClass(generateAdapter = true)
    data class PlayLivestreamPayload(
        val urn: String,
        val url: String,
        val title: String,
        val imageUrl: String? = null,
        val mediaType: WebMediaType,
    )

    @JsonClass(generateAdapter = true)
    data class PlayVideo(val payload: PlayVideoPayload) : IncomingEvent(IncomingEventType.PlayVideo)

    @JsonClass(generateAdapter = true)
    data class PlayVideoPayload(
        val urn: String,
        val startTime: Double,
        val url: String,
        val title: String,
        val showTitle: String,
        val duration: Double,
        val imageUrl: String? = null,
        val publishedDate: String,
        val aspectRatio: VideoAspectRatio
    )

    @JsonClass(generateAdapter = true)
    data class RequestAuthentication(val payload: RequestAuthenticationPayload) : IncomingEvent(IncomingEventType.RequestAuthentication)

    @JsonClass(generateAdapter = true)
    data class RequestAuthenticationPayload(val clientId: String)

    @JsonClass(generateAdapter = true)
    data class RequestLogout(val payload: RequestLogoutPayload) : IncomingEvent(IncomingEventType.RequestLogout)

    @JsonClass(generateAdapter = true)
    data class RequestLogoutPayload(val clientIds: List<String>)

    @JsonClass(generateAdapter = true)
    data class SwipeableStatus(val payload: SwipeableStatusPayload) : IncomingEvent(IncomingEventType.SwipeableStatus)

    @JsonClass(generateAdapter = true)
    data class SwipeableStatusPayload(val swipeableInViewport: Boolean)

    @JsonClass(generateAdapter = true)
    data class Tracking(val payload: TrackingPayload) : IncomingEvent(IncomingEventType.TrackingEvent)

    /**
     * With webtrekk absent, the event parses but carries no tracking data.
     */
    @JsonClass(generateAdapter = true)
    data class TrackingPayload(val webtrekk: MappEventData? = null)

    /**
     * The payload object maps straight onto UdpEventData, with no wrapper class in between.
     */
    @JsonClass(generateAdapter = true)
    data class WebToUdpTracking(val payload: UdpEventData) : IncomingEvent(IncomingEventType.WebToUDPTrackingEvent)
}
