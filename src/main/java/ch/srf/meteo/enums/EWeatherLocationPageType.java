/*
 * Enumerates four kinds of weather location page, including ADD.
 */
package ch.srf.meteo.enums;

public enum EWeatherLocationPageType {
    ENABLE_GEOLOCATION,
    GEOLOACTION,
    FAVORITE,
    ADD
}
