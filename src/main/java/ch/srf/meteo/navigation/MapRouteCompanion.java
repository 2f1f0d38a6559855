/*
 * serializer() returns the single MapRouteSerializer.INSTANCE; this class holds no state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class MapRouteCompanion {
    public final KSerializer serializer() {
        return MapRouteSerializer.INSTANCE;
    }
}
