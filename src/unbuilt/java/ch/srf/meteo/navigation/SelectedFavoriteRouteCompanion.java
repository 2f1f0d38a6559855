/*
 * serializer() hands back the shared SelectedFavoriteRouteSerializer.INSTANCE; this class holds no
 * state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class SelectedFavoriteRouteCompanion {
    public final KSerializer serializer() {
        return SelectedFavoriteRouteSerializer.INSTANCE;
    }
}
