/*
 * serializer() hands back the shared SuccessSerializer singleton and creates nothing per call.
 */
package ch.srf.meteo.widget.rainfall;

import kotlinx.serialization.KSerializer;

public final class RainfallSerializers {
    public final KSerializer serializer() {
        return SuccessSerializer.INSTANCE;
    }
}
