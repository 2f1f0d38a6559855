package playertracking

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

/**
 * An audio player event to track (PlayerTrackEvent.track in AudioPlayerComposables.kt and
 * maxiAudioPlayerTrackingEffect): it is sent as the Mapp event it maps to, from the audio player's
 * event source.
 */
sealed interface PlayerTrackEvent {
    fun toMappEvent(): TrackingEvent
}

/** The full-size player was opened on a playlist. */
object PlaylistTrackEvent : PlayerTrackEvent {
    override fun toMappEvent() =
        TrackingEvent.Mapp(MappEventData(event_source = AUDIO_PLAYER_SOURCE, event_name = "playlist"))
}

/** The full-size player was opened on the media of [urn]. */
data class MediaTrackEvent(val urn: String) : PlayerTrackEvent {
    override fun toMappEvent() =
        TrackingEvent.Mapp(MappEventData(event_source = AUDIO_PLAYER_SOURCE, event_name = "media", event_value = urn))
}

/** The event source the app's other audio player event (the share event) uses. */
private const val AUDIO_PLAYER_SOURCE = "Audioplayer"

/** A player skipped to the next item of its playlist. */
object SkipForwardTrackEvent : PlayerTrackEvent {
    override fun toMappEvent() =
        TrackingEvent.Mapp(MappEventData(event_source = AUDIO_PLAYER_SOURCE, event_name = "skip_forward"))
}

/** A player skipped back to the previous item of its playlist. */
object SkipBackTrackEvent : PlayerTrackEvent {
    override fun toMappEvent() =
        TrackingEvent.Mapp(MappEventData(event_source = AUDIO_PLAYER_SOURCE, event_name = "skip_back"))
}

/** Sends [SkipForwardTrackEvent] (the mini player's controls). */
suspend fun ch.srf.android.tracking.service.TrackingService.trackSkipForward() =
    sendEvent(SkipForwardTrackEvent.toMappEvent())

/** The full-size player's controls' name for [trackSkipForward]. */
suspend fun ch.srf.android.tracking.service.TrackingService.trackSkipNext() = trackSkipForward()

/** Sends [SkipBackTrackEvent] (the full-size player's controls). */
suspend fun ch.srf.android.tracking.service.TrackingService.trackSkipPrevious() =
    sendEvent(SkipBackTrackEvent.toMappEvent())
