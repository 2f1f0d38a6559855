/*
 * serializer() returns the single HomeRouteSerializer.INSTANCE; this class holds no state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class HomeRouteCompanion {
    public final KSerializer serializer() {
        return HomeRouteSerializer.INSTANCE;
    }
}
