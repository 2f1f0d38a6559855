/*
 * Names the EWeatherLayerType whose legend should be shown; the constructor sets the final field
 * once.
 */
package ch.srf.meteo.events;

import ch.srf.meteo.enums.EWeatherLayerType;

public class ShowLegendEvent {

    final EWeatherLayerType mWeatherLayerType;

    public ShowLegendEvent(EWeatherLayerType weatherLayerType) {
        mWeatherLayerType = weatherLayerType;
    }

    public EWeatherLayerType getWeatherLayerType() {
        return mWeatherLayerType;
    }

}
