/*
 * Holds the protobuf file descriptor for CommonPreferences. A static initializer builds it once on
 * class load, then looks up the message descriptor and builds the table of field accessors.
 * Neither registerAllExtensions overload adds anything to a registry.
 */
package ch.srf.android.data.commonpreferences;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.y1_2;

public  final class CommonPrefs {
  private CommonPrefs() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The full registry is handed to the lite overload, which does nothing.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  static final Descriptors.Descriptor
    internal_static_CommonPreferences_descriptor;
  static final
    y1_2 internal_static_CommonPreferences_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
         new Descriptors.FileDescriptor[] {});
    // Takes the first message type of the file, so it depends on descriptor being assigned just
    // above.
    internal_static_CommonPreferences_descriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    // These names pair by position with the message's fields, so their order must match the
    // descriptor's field order.
    internal_static_CommonPreferences_fieldAccessorTable = new
      y1_2(
        internal_static_CommonPreferences_descriptor,
        new String[] { "SrfEnvironment", "AppUuid", "DevAutoReloadTimeoutInSec", });
  }
}
