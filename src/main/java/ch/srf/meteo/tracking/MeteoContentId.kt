/*
 * Names the app's screens and settings pages for page-view tracking, each carrying the description
 * string reported as its ContentId.
 */
package ch.srf.meteo.tracking

import ch.srf.android.tracking.pageview.ContentId

enum class MeteoContentId(override val description: String) : ContentId {
    HOME("Home"),
    MAPS("Maps"),
    FAVORITES("Favorites"),
    MORE("More"),
    SEARCH("Search"),

    LOCAL_FORECAST("Local Forecast"),
    RAIN_MAP("Precip Map"),

    PUSH_SETTINGS("Push Settings"),
    PUSH_LOCATION_SETTINGS("Push Location Settings"),
    DARK_MODE_SETTINGS("Darkmode Settings"),
    ANIMATIONS_SETTINGS("Animations Settings"),
    DAILY_PREVIEW_SETTINGS("Daily Preview Settings"),

    /**
     * This description is a lowercase hyphenated string, unlike the title-case descriptions of the
     * other entries.
     */
    WEATHER_FORECAST("uebersicht-wetterbericht-platzhalter"),

    VIDEO_PLAYER("Video Player"),
}
