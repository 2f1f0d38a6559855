/*
 * serializer() hands back the shared WeatherForecastRouteSerializer.INSTANCE; this class holds no
 * state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class WeatherForecastRouteCompanion {
    public final KSerializer serializer() {
        return WeatherForecastRouteSerializer.INSTANCE;
    }
}
