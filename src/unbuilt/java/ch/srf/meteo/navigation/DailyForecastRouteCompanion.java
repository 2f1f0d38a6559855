/*
 * serializer() returns the shared DailyForecastRouteSerializer.INSTANCE; this class holds no
 * state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class DailyForecastRouteCompanion {
    public final KSerializer serializer() {
        return DailyForecastRouteSerializer.INSTANCE;
    }
}
