package playertracking

import ch.srf.android.tracking.service.TrackingEvent

/**
 * An audio player event to track (written from its caller, PlayerTrackEvent.track in
 * AudioPlayerComposables.kt): it is sent as the Mapp event it maps to.
 */
interface PlayerTrackEvent {
    fun toMappEvent(): TrackingEvent
}
