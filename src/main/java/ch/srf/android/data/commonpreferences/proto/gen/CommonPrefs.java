/*
 * registerAllExtensions adds nothing to the registry; the private constructor prevents instances.
 */
package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class CommonPrefs {
  private CommonPrefs() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
