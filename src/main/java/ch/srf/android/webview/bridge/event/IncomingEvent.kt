/*
 * Decodes JSON messages posted by a web page into typed events, then turns them into WebViewEvent
 * values for the app. Moshi reads each message's "type" label through IncomingEventAdapterFactory
 * to choose the subclass, and the generated adapters fill its payload. toWebViewEvent then maps
 * each subclass: it builds URN resources from URN strings and, for playback, a MediaItem through
 * MediaItemConfiguration. Some events map to null instead of an event, such as InformViewMode, any
 * playback status other than stopped, and metadata or tracking messages without webtrekk data. The
 * private helpers below convert gallery entries, caption links, timestamps and aspect ratios.
 */
package ch.srf.android.webview.bridge.event

import android.net.Uri
import androidx.media3.common.MediaItem
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.CaptionLink
import ch.srf.android.media.ImageAlt
import ch.srf.android.media.ImageDescription
import ch.srf.android.media.ImageResource
import ch.srf.android.media.ImageTitle
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData
import ch.srf.android.webview.Anchor
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewEvent
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.time.Duration.Companion.seconds

/**
 * Each subclass passes its own IncomingEventType to this constructor, so type is fixed by the
 * subclass rather than read from the JSON. The subclasses are wrappers whose single payload
 * property holds the message body.
 */
sealed class IncomingEvent(internal val type: IncomingEventType) {
    @JsonClass(generateAdapter = true)
    data class InformViewMode(val payload: IncomingEvent.InformViewModePayload) : IncomingEvent(IncomingEventType.InformViewMode)

    /**
     * Payload fields without a default are required: the generated adapter fails on a message that
     * omits a non-null field, while fields with defaults may be left out.
     */
    @JsonClass(generateAdapter = true)
    data class InformViewModePayload(val isCompact: Boolean)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatus(val payload: MediaPlaybackStatusPayload) : IncomingEvent(IncomingEventType.MediaPlaybackStatus)

    /**
     * Only a state of STOPPED produces an event in toWebViewEvent; any other state is decoded but
     * then dropped.
     */
    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatusPayload(val urn: String, val playbackState: PlaybackState)

    @JsonClass(generateAdapter = true)
    data class OpenArticle(val payload: OpenArticlePayload) : IncomingEvent(IncomingEventType.OpenArticle)

    /**
     * anchor is optional and becomes an Anchor only when present.
     */
    @JsonClass(generateAdapter = true)
    data class OpenArticlePayload(val urn: String, val url: String, val title: String, val anchor: String? = null)

    @JsonClass(generateAdapter = true)
    data class OpenImageGallery(val payload: OpenImageGalleryPayload) : IncomingEvent(IncomingEventType.OpenImageGallery)

    /**
     * galleryId is optional; currentIndex is passed on unchanged, and entries with a malformed
     * image URL are dropped.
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
     * Carries no payload; the type label alone identifies the event.
     */
    @JsonClass(generateAdapter = true)
    class OpenProfile() : IncomingEvent(IncomingEventType.OpenProfile)

    @JsonClass(generateAdapter = true)
    data class PageMetaData(val payload: PageMetaDataPayload) : IncomingEvent(IncomingEventType.PageMetaData)

    /**
     * subscriptionLists becomes an empty list when missing. If webtrekk is absent, toWebViewEvent
     * returns null for this message.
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

    /**
     * startTime and duration are seconds as Doubles and become Durations. publishedDate is parsed
     * by parseOffsetTimestamp and may end up null.
     */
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
     * Unlike the other playback payloads, startTime here is a Long and is passed to
     * WebViewEvent.PlayHighlight unconverted.
     */
    @JsonClass(generateAdapter = true)
    data class PlayHighlightPayload(val urn: String, val startTime: Long)

    @JsonClass(generateAdapter = true)
    data class PlayLivestream(val payload: PlayLivestreamPayload) : IncomingEvent(IncomingEventType.PlayLivestream)

    /**
     * mediaType decides whether a video or an audio livestream event is built; there is no start
     * time or duration, since the stream is live.
     */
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

    /**
     * Same fields as the audio payload plus aspectRatio, which is mapped to the media module's
     * AspectRatio.
     */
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
     * When webtrekk is missing, the message maps to null and nothing is tracked.
     */
    @JsonClass(generateAdapter = true)
    data class TrackingPayload(val webtrekk: MappEventData? = null)

    /**
     * The UDP event data is used directly as the payload and is forwarded unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class WebToUdpTracking(val payload: UdpEventData) : IncomingEvent(IncomingEventType.WebToUDPTrackingEvent)
}

// Maps each event label sent by the web page to its IncomingEvent subtype.
val IncomingEventAdapterFactory =
    PolymorphicJsonAdapterFactory.of(IncomingEvent::class.java, "type")
        .withSubtype(IncomingEvent.PageMetaData::class.java, "PageMetaData")
        .withSubtype(IncomingEvent.Tracking::class.java, "TrackingEvent")
        .withSubtype(IncomingEvent.WebToUdpTracking::class.java, "WebToUDPTrackingEvent")
        .withSubtype(IncomingEvent.PlayVideo::class.java, "PlayVideo")
        .withSubtype(IncomingEvent.PlayAudio::class.java, "PlayAudio")
        .withSubtype(IncomingEvent.PlayLivestream::class.java, "PlayLivestream")
        .withSubtype(IncomingEvent.MediaPlaybackStatus::class.java, "MediaPlaybackStatus")
        .withSubtype(IncomingEvent.OpenImageGallery::class.java, "OpenImageGallery")
        .withSubtype(IncomingEvent.OpenLandingPage::class.java, "OpenLandingPage")
        .withSubtype(IncomingEvent.OpenArticle::class.java, "OpenArticle")
        .withSubtype(IncomingEvent.OpenLink::class.java, "OpenLink")
        .withSubtype(IncomingEvent.InformViewMode::class.java, "InformViewMode")
        .withSubtype(IncomingEvent.SwipeableStatus::class.java, "SwipeableStatus")
        .withSubtype(IncomingEvent.OpenLiveCenter::class.java, "OpenLiveCenter")
        .withSubtype(IncomingEvent.PlayHighlight::class.java, "PlayHighlight")
        .withSubtype(IncomingEvent.RequestAuthentication::class.java, "RequestAuthentication")
        .withSubtype(IncomingEvent.RequestLogout::class.java, "RequestLogout")
        .withSubtype(IncomingEvent.OpenProfile::class.java, "OpenProfile")


/**
 * Each of these three helpers casts the parsed URN to one expected kind. A URN of another kind
 * throws ClassCastException, and a string that is not a valid URI already fails in the URI
 * constructor. toWebViewEvent catches neither, so its caller sees the exception.
 */
private fun URI.toPlay() = toUrnResource() as UrnResource.Play

private fun URI.toSrf() = toUrnResource() as UrnResource.Srf

private fun URI.toSwissTxt() = toUrnResource() as UrnResource.SwissTxt

/**
 * Returns null for events the app does not act on: metadata or tracking without webtrekk data, a
 * playback status other than STOPPED, InformViewMode, and an OpenLink whose conversion throws
 * NullPointerException. The when is exhaustive over the sealed class, so a new subclass must be
 * handled here. Playback branches need the environment to build the MediaItem.
 */
fun IncomingEvent.toWebViewEvent(environment: SrfEnvironment): WebViewEvent? =
    when (this) {
        is IncomingEvent.PageMetaData ->
            payload.webtrekk
                ?.let { WebViewEvent.PageMetaData(payload.weburl, payload.subscriptionLists, it) }

        is IncomingEvent.Tracking ->
            payload.webtrekk?.let { WebViewEvent.Mapp(it) }

        is IncomingEvent.WebToUdpTracking -> WebViewEvent.Udp(payload)

        is IncomingEvent.PlayVideo ->
            URI(payload.urn).toPlay().let { urn ->
                WebViewEvent.PlayVideo(
                    urn,
                    payload.toOnDemandVideoMediaItem(environment),
                )
            }

        is IncomingEvent.PlayAudio ->
            URI(payload.urn).toPlay().let { urn ->
                WebViewEvent.PlayAudio(
                    urn,
                    payload.toOnDemandAudioMediaItem(environment),
                )
            }

        is IncomingEvent.PlayLivestream ->
            when (payload.mediaType) {
                // Both livestream branches parse the URN twice, once for the event and once inside
                // the media-item helper, and both parses must yield a Play URN.
                WebMediaType.Video ->
                    URI(payload.urn).toPlay().let { urn ->
                        WebViewEvent.PlayVideoLivestream(
                            urn,
                            payload.toLiveVideoMediaItem(environment),
                        )
                    }

                // Audio livestreams get no aspect ratio, while video ones get a fixed 16:9.
                WebMediaType.Audio ->
                    URI(payload.urn).toPlay().let { urn ->
                        WebViewEvent.PlayAudioLivestream(
                            urn,
                            payload.toLiveAudioMediaItem(environment),
                        )
                    }
            }

        is IncomingEvent.MediaPlaybackStatus ->
            when (payload.playbackState) {
                // Only a stop is acted on; the URN names the media to stop.
                PlaybackState.STOPPED ->
                    WebViewEvent.StopMedia(URI(payload.urn).toPlay())

                else -> null
            }

        is IncomingEvent.OpenImageGallery ->
            WebViewEvent.OpenImageGallery(
                payload.galleryId,
                payload.currentIndex,
                payload.entries.mapNotNull { it.toImageResource() },
            )

        is IncomingEvent.OpenLandingPage ->
            WebViewEvent.OpenLandingPage(
                URI(payload.urn).toSrf(),
                LandingPageTitle(payload.title),
            )

        is IncomingEvent.OpenArticle ->
            WebViewEvent.OpenArticle(
                URI(payload.urn).toSrf(),
                payload.anchor?.let { Anchor(it) },
            )

        is IncomingEvent.OpenLink ->
            try {
                // The URL string is wrapped as an Android Uri without validation; any
                // NullPointerException during this step drops the event.
                WebViewEvent.OpenLink(payload.url.getDestination())
            } catch (ignored: NullPointerException) {
                // Returning null makes the caller skip the link instead of failing the whole
                // message.
                null
            }

        is IncomingEvent.SwipeableStatus ->
            WebViewEvent.SwipeableInViewport(payload.swipeableInViewport)

        is IncomingEvent.InformViewMode -> null

        is IncomingEvent.OpenLiveCenter ->
            WebViewEvent.OpenLiveCenter(URI(payload.urn).toSwissTxt())

        is IncomingEvent.PlayHighlight ->
            WebViewEvent.PlayHighlight(
                URI(payload.urn).toPlay(),
                payload.startTime,
            )

        is IncomingEvent.RequestAuthentication ->
            WebViewEvent.RequestAuthentication(payload.clientId)

        is IncomingEvent.RequestLogout ->
            WebViewEvent.RequestLogout(payload.clientIds)

        is IncomingEvent.OpenProfile -> WebViewEvent.OpenProfile
    }

/**
 * Uri.parse does not check the string, so a malformed link still yields a Uri.
 */
private fun String.getDestination() = Uri.parse(this)

// Entries with a malformed image URL are skipped.
private fun ImageEntry.toImageResource(): ImageResource? =
    try {
        // The URL(url) on the right still reads the entry's url property, because the local is not
        // in scope until declared. A missing or unknown protocol throws MalformedURLException,
        // which the catch below turns into null.
        val url = URL(url)
        val title = title?.let { ImageTitle(it) }
        val alt = alt?.let { ImageAlt(it) }
        val description = description?.let { ImageDescription(it) }
        // Source and link are each null when the entry has no label for them.
        val source = getImageSource()
        val link = getImageLink()
        ImageResource(url, title, alt, description, source, link)
    } catch (ignored: MalformedURLException) {
        null
    }

/**
 * The caption source is chosen in priority order: a URN that resolves to an Srf resource, then a
 * URL, then the plain text label. For example, a sourceUrn that parses to a Play URN fails the
 * cast inside runCatching, becomes null, and the sourceUrl is used instead.
 */
private fun ImageEntry.getImageSource(): CaptionLink? {
    val source = this.source ?: return null
    val sourceUrn =
        sourceUrn
            ?.let { URI(it) }
            ?.runCatching { toSrf() }
            ?.getOrNull()
    // An Srf URN wins even when a sourceUrl is also given.
    if (sourceUrn != null) {
        return CaptionLink.Clickable.Urn(source, sourceUrn)
    }
    // Uri.parse returns a Uri for any non-null string, so this is null only when the entry has no
    // sourceUrl.
    val sourceUrl =
        sourceUrl
            ?.let { Uri.parse(it) }
    return if (sourceUrl != null) {
        CaptionLink.Clickable.Uri(source, sourceUrl)
    } else {
        // Without a URN or URL the source is still shown, as non-clickable text.
        CaptionLink.Text(source)
    }
}

/**
 * Follows the same URN-then-URL order as getImageSource. Unlike the source, a link label with
 * neither a usable URN nor a URL yields null, so the label is not shown as text.
 */
private fun ImageEntry.getImageLink(): CaptionLink? {
    val link = this.link ?: return null
    val linkUrn =
        linkUrn
            ?.let { URI(it) }
            ?.runCatching { toSrf() }
            ?.getOrNull()
    if (linkUrn != null) {
        return CaptionLink.Clickable.Urn(link, linkUrn)
    }
    val linkUrl =
        linkUrl
            ?.let { Uri.parse(it) }
    return if (linkUrl != null) {
        CaptionLink.Clickable.Uri(link, linkUrl)
    } else {
        null
    }
}

private val Uri.isSrfHost
    get() = host?.matches("""www.*\.srf\.ch""".toRegex()) == true

/**
 * Tries two formats in order, and the first that parses wins. The first has a 'T' separator and a
 * zone offset such as Z or +01. The second has a space separator and six fractional-second digits
 * with no offset, so UTC is applied through withZone. A string that matches neither gives null,
 * not an exception.
 */
private fun parseOffsetTimestamp(timestamp: String) =
    listOf(
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX"),
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS").withZone(ZoneOffset.UTC),
    )
        .firstNotNullOfOrNull { formatter ->
            try {
                // A DateTimeParseException from one formatter only moves on to the next one.
                OffsetDateTime.parse(timestamp, formatter)
            } catch (dateTimeParseException: DateTimeParseException) {
                null
            }
        }

/**
 * Maps the web enum one-to-one onto the media module's enum; the when has no else, so adding a
 * constant on one side does not compile until it is mapped here.
 */
private fun VideoAspectRatio.toAspectRatio() =
    when (this) {
        VideoAspectRatio.R_16_9 -> AspectRatio.R_16_9
        VideoAspectRatio.R_9_16 -> AspectRatio.R_9_16
        VideoAspectRatio.R_4_5 -> AspectRatio.R_4_5
        VideoAspectRatio.R_4_3 -> AspectRatio.R_4_3
        VideoAspectRatio.R_1_1 -> AspectRatio.R_1_1
    }

/**
 * Live audio carries no start offset, duration or published date, only identity, title, artwork
 * and environment.
 */
private fun IncomingEvent.PlayLivestreamPayload.toLiveAudioMediaItem(environment: SrfEnvironment) =
    URI(urn).let { urn ->
        MediaItemConfiguration.Audio.LiveStream(
            urn = urn.toPlay(),
            title = title,
            artworkUri = imageUrl,
            srfEnvironment = environment,
        ).toMediaItem()
    }

/**
 * The aspect ratio is fixed at 16:9, because the livestream payload has no aspect-ratio field.
 */
private fun IncomingEvent.PlayLivestreamPayload.toLiveVideoMediaItem(
    environment: SrfEnvironment,
) =
    URI(urn).let { urn ->
        MediaItemConfiguration.Video.LiveStream(
            urn = urn.toPlay(),
            title = title,
            artworkUri = imageUrl,
            aspectRatio = AspectRatio.R_16_9,
            srfEnvironment = environment,
        ).toMediaItem()
    }

/**
 * startTime and duration are converted from seconds, so a startTime of 90.5 becomes a start offset
 * of one minute 30.5 seconds. publishedDate is null when neither timestamp format matches.
 */
private fun IncomingEvent.PlayAudioPayload.toOnDemandAudioMediaItem(environment: SrfEnvironment) =
    URI(urn).let { urn ->
        MediaItemConfiguration.Audio.OnDemand(
            urn = urn.toPlay(),
            title = title,
            artworkUri = imageUrl,
            srfEnvironment = environment,
            startOffset = startTime.seconds,
            duration = duration.seconds,
            publishedDate = parseOffsetTimestamp(publishedDate),
            showTitle = showTitle,
        ).toMediaItem()
    }

/**
 * Same conversion as on-demand audio, plus the payload's aspect ratio mapped through
 * toAspectRatio.
 */
private fun IncomingEvent.PlayVideoPayload.toOnDemandVideoMediaItem(environment: SrfEnvironment) =
    URI(urn).let { urn ->
        MediaItemConfiguration.Video.OnDemand(
            urn = urn.toPlay(),
            title = title,
            artworkUri = imageUrl,
            srfEnvironment = environment,
            startOffset = startTime.seconds,
            duration = duration.seconds,
            publishedDate = parseOffsetTimestamp(publishedDate),
            showTitle = showTitle,
            aspectRatio = aspectRatio.toAspectRatio(),
        ).toMediaItem()
    }
