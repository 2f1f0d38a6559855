/*
 * Share tracking events, one subclass per screen. Each subclass passes only its source label, and
 * the base builds a Mapp event named share, typed click, with the content id as value.
 */
package ch.srf.android.tracking.mapp.eventdata

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

sealed class ContentShareTrackingEvent(source: String, contentId: String?) {
    val trackingEvent = TrackingEvent.Mapp(MappEventData(event_source = source, event_name = "share", event_value = contentId, event_type = "click"))

    data class LocalForecast(val contentId: String? = null) : ContentShareTrackingEvent("Local Forecast", contentId)
    data class WeatherReport(val contentId: String? = null) : ContentShareTrackingEvent("Weather Report", contentId)
    data class Article(val contentId: String? = null) : ContentShareTrackingEvent("Article", contentId)
    /**
     * Uses the same Video Overlay source label as the picture-in-picture event.
     */
    data class Video(val contentId: String? = null) : ContentShareTrackingEvent("Video Overlay", contentId)
    data class Audio(val contentId: String? = null) : ContentShareTrackingEvent("Audioplayer", contentId)
}
