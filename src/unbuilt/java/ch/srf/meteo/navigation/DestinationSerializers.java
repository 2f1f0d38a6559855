/*
 * Hands out the shared serializer stored in NavDestinationSerializer.serializer through an
 * instance method.
 */
package ch.srf.meteo.navigation;

import kotlinx.serialization.KSerializer;

public final class DestinationSerializers {
    public final KSerializer serializer() {
        return NavDestinationSerializer.serializer;
    }
}
