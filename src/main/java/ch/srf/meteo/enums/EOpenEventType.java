/*
 * Lists the kinds of screen or state that an OpenEvent can ask to open.
 */
package ch.srf.meteo.enums;

public enum EOpenEventType {
    HOME,
    SEARCH,
    SYSTEM_SETTINGS,
    LOCAL_FORECAST,
    LOCAL_FORECAST_MAP,
    SNOW_MAP,
    RADAR,
    SEARCH_MODE_ADD_NEW,
    FAVORITE_ADDED,
    FAVORITE_OVERVIEW
}
