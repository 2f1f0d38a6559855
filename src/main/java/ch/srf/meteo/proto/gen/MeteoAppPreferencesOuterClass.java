/*
 * Non-instantiable holder whose registerAllExtensions has an empty body, so it leaves the given
 * registry unchanged.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class MeteoAppPreferencesOuterClass {
    private MeteoAppPreferencesOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
