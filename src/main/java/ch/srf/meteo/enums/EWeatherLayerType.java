/*
 * Enumerates the weather layers, with NONE standing for no layer.
 */
package ch.srf.meteo.enums;

public enum EWeatherLayerType {
    RAIN_MASK,
    SNOW_MASK,
    CLOUDS,
    TEMPERATURE,
    WIND,
    CLOUDSWITHDEPOSIT,
    RADAR,
    RON,
    WEBCAMS,
    NONE
}
