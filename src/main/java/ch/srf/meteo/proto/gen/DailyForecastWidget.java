/*
 * Registers no extensions: registerAllExtensions leaves the registry untouched, and the class
 * cannot be instantiated.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class DailyForecastWidget {
  private DailyForecastWidget() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
