/*
 * serializer() hands back the shared PushLocationSettingsRouteSerializer.INSTANCE; this class
 * holds no state.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class PushLocationSettingsRouteCompanion {
    public final KSerializer serializer() {
        return PushLocationSettingsRouteSerializer.INSTANCE;
    }
}
