/*
 * Holds no state, and registerAllExtensions leaves the given registry unchanged.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class HourlyForecastWidget {
    private HourlyForecastWidget() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
