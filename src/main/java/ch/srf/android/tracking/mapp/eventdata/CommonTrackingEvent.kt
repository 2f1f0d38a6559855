/*
 * Click-type tracking events: each subclass fixes a source and name, and each instance builds its
 * Mapp event once at construction, with the optional content id as event value.
 */
package ch.srf.android.tracking.mapp.eventdata

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

sealed class CommonTrackingEvent(source: String, name: String, type: String = "click", contentId: String?) {
    val trackingEvent = TrackingEvent.Mapp(MappEventData(event_source = source, event_name = name, event_value = contentId, event_type = type))

    data class Pip(val contentId: String? = null) : CommonTrackingEvent(source = "Video Overlay", name = "picture_in_picture", contentId = contentId)
}
