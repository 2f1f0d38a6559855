/*
 * Read-only view of a CommonPreferences protobuf message, the interface protobuf lets a message
 * and its builder share. It exposes an environment enum, an app UUID string, a dev auto-reload
 * timeout and the reflective accessors of MessageOrBuilder.
 */
package ch.srf.android.data.commonpreferences;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface CommonPreferencesOrBuilder
    extends MessageOrBuilder {

  /**
   * Raw number of the environment enum, which keeps values that getSrfEnvironment cannot map.
   */
  int getSrfEnvironmentValue();

  CommonPreferences.SrfEnvironment getSrfEnvironment();

  String getAppUuid();

  /**
   * UTF-8 bytes of the same value that getAppUuid returns.
   */
  ByteString
      getAppUuidBytes();

  int getDevAutoReloadTimeoutInSec();

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
