package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by the message and its builder.
 */
public interface CommonPreferencesOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for srfEnvironment.
   */
  int getSrfEnvironmentValue();
  /**
   * @return The srfEnvironment.
   */
  CommonPreferences.SrfEnvironment getSrfEnvironment();

  /**
   * @return The appUuid.
   */
  String getAppUuid();
  /**
   * @return The bytes for appUuid.
   */
  ByteString
      getAppUuidBytes();

  /**
   * @return The devAutoReloadTimeoutInSec.
   */
  int getDevAutoReloadTimeoutInSec();

  /**
   * Reports whether playbackSettings was set; getPlaybackSettings still returns a default instance
   * when this is false.
   */
  boolean hasPlaybackSettings();
  /**
   * @return The playbackSettings.
   */
  PlaybackSettings getPlaybackSettings();

  @Override
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
