package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class CommonPreferences extends
    GeneratedMessageLite<CommonPreferences, CommonPreferences.Builder> implements
    CommonPreferencesOrBuilder {
  private CommonPreferences() {
    appUuid_ = "";
    playbackSettings_ = null;
  }
  public enum SrfEnvironment implements Internal.EnumLite {
    /**
     * <code>PROD = 0;</code>
     */
    PROD(0),
    /**
     * <code>INT = 1;</code>
     */
    INT(1),
    /**
     * <code>DEV = 2;</code>
     */
    DEV(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PROD = 0;</code>
     */
    public static final int PROD_VALUE = 0;
    /**
     * <code>INT = 1;</code>
     */
    public static final int INT_VALUE = 1;
    /**
     * <code>DEV = 2;</code>
     */
    public static final int DEV_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SrfEnvironment valueOf(int value) {
      return forNumber(value);
    }

    public static SrfEnvironment forNumber(int value) {
      switch (value) {
        case 0: return PROD;
        case 1: return INT;
        case 2: return DEV;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<SrfEnvironment>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        SrfEnvironment> internalValueMap =
          new Internal.EnumLiteMap<SrfEnvironment>() {
            public SrfEnvironment findValueByNumber(int number) {
              return SrfEnvironment.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return SrfEnvironmentVerifier.INSTANCE;
    }

    public static final class SrfEnvironmentVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new SrfEnvironmentVerifier();

      private SrfEnvironmentVerifier() {}

      @Override
      public boolean isInRange(int number) {
        return SrfEnvironment.forNumber(number) != null;
      }
    };

    private final int value;

    private SrfEnvironment(int value) {
      this.value = value;
    }
  }

  // Bit 0 marks playbackSettings_ as set.
  private int bitField0_;

  public static final int SRF_ENVIRONMENT_FIELD_NUMBER = 1;
  private int srfEnvironment_;
  /**
   * @return The enum numeric value on the wire for srfEnvironment.
   */
  @Override public int getSrfEnvironmentValue() {
    return srfEnvironment_;
  }
  /**
   * @return The srfEnvironment.
   */
  @Override public SrfEnvironment getSrfEnvironment() {
    SrfEnvironment result = SrfEnvironment.forNumber(srfEnvironment_);
    return result == null ? SrfEnvironment.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for srfEnvironment to set.
   */
  private void setSrfEnvironmentValue(int value) {
      srfEnvironment_ = value;
  }
  /**
   * @param value The srfEnvironment to set.
   */
  private void setSrfEnvironment(SrfEnvironment value) {
    srfEnvironment_ = value.getNumber();
  }
  private void clearSrfEnvironment() {
    srfEnvironment_ = 0;
  }

  public static final int APP_UUID_FIELD_NUMBER = 2;
  private String appUuid_;
  /**
   * @return The appUuid.
   */
  @Override
  public String getAppUuid() {
    return appUuid_;
  }
  /**
   * @return The bytes for appUuid.
   */
  @Override
  public ByteString
      getAppUuidBytes() {
    return ByteString.copyFromUtf8(appUuid_);
  }
  /**
   * @param value The appUuid to set.
   */
  private void setAppUuid(
      String value) {
    value.getClass();

    appUuid_ = value;
  }
  private void clearAppUuid() {

    appUuid_ = getDefaultInstance().getAppUuid();
  }
  /**
   * @param value The bytes for appUuid to set.
   */
  private void setAppUuidBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    appUuid_ = value.toStringUtf8();
  }

  public static final int DEV_AUTO_RELOAD_TIMEOUT_IN_SEC_FIELD_NUMBER = 3;
  private int devAutoReloadTimeoutInSec_;
  /**
   * @return The devAutoReloadTimeoutInSec.
   */
  @Override
  public int getDevAutoReloadTimeoutInSec() {
    return devAutoReloadTimeoutInSec_;
  }
  /**
   * @param value The devAutoReloadTimeoutInSec to set.
   */
  private void setDevAutoReloadTimeoutInSec(int value) {

    devAutoReloadTimeoutInSec_ = value;
  }
  private void clearDevAutoReloadTimeoutInSec() {

    devAutoReloadTimeoutInSec_ = 0;
  }

  public static final int PLAYBACKSETTINGS_FIELD_NUMBER = 4;
  private PlaybackSettings playbackSettings_;
  @Override
  public boolean hasPlaybackSettings() {
    return (bitField0_ & 0x1) != 0;
  }
  /**
   * @return The playbackSettings.
   */
  @Override
  public PlaybackSettings getPlaybackSettings() {
    return playbackSettings_ == null ? PlaybackSettings.getDefaultInstance() : playbackSettings_;
  }
  /**
   * @param value The playbackSettings to set.
   */
  private void setPlaybackSettings(PlaybackSettings value) {
    value.getClass();
  playbackSettings_ = value;
    bitField0_ |= 0x1;
  }
  private void clearPlaybackSettings() {
  playbackSettings_ = null;
    bitField0_ = (bitField0_ & ~0x1);
  }
  private void mergePlaybackSettings(PlaybackSettings value) {
    value.getClass();
  if (playbackSettings_ != null &&
        playbackSettings_ != PlaybackSettings.getDefaultInstance()) {
      playbackSettings_ =
        PlaybackSettings.newBuilder(playbackSettings_).mergeFrom(value).buildPartial();
    } else {
      playbackSettings_ = value;
    }
    bitField0_ |= 0x1;
  }

  public static CommonPreferences parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CommonPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPreferences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CommonPreferences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CommonPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPreferences parseFrom(java.io.InputStream input) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CommonPreferences parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPreferences parseDelimitedFrom(java.io.InputStream input) throws InvalidProtocolBufferException
      {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CommonPreferences parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPreferences parseFrom(
      CodedInputStream input) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CommonPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CommonPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CommonPreferences, Builder> implements
      CommonPreferencesOrBuilder {
    // Construct using ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The enum numeric value on the wire for srfEnvironment.
     */
    @Override
    public int getSrfEnvironmentValue() {
      return instance.getSrfEnvironmentValue();
    }
    /**
     * @param value The srfEnvironment to set.
     * @return This builder for chaining.
     */
    public Builder setSrfEnvironmentValue(int value) {
      copyOnWrite();
      instance.setSrfEnvironmentValue(value);
      return this;
    }
    /**
     * @return The srfEnvironment.
     */
    @Override
    public SrfEnvironment getSrfEnvironment() {
      return instance.getSrfEnvironment();
    }
    /**
     * @param value The srfEnvironment to set.
     * @return This builder for chaining.
     */
    public Builder setSrfEnvironment(SrfEnvironment value) {
      copyOnWrite();
      instance.setSrfEnvironment(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSrfEnvironment() {
      copyOnWrite();
      instance.clearSrfEnvironment();
      return this;
    }

    /**
     * @return The appUuid.
     */
    @Override
    public String getAppUuid() {
      return instance.getAppUuid();
    }
    /**
     * @return The bytes for appUuid.
     */
    @Override
    public ByteString
        getAppUuidBytes() {
      return instance.getAppUuidBytes();
    }
    /**
     * @param value The appUuid to set.
     * @return This builder for chaining.
     */
    public Builder setAppUuid(
        String value) {
      copyOnWrite();
      instance.setAppUuid(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAppUuid() {
      copyOnWrite();
      instance.clearAppUuid();
      return this;
    }
    /**
     * @param value The bytes for appUuid to set.
     * @return This builder for chaining.
     */
    public Builder setAppUuidBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAppUuidBytes(value);
      return this;
    }

    /**
     * @return The devAutoReloadTimeoutInSec.
     */
    @Override
    public int getDevAutoReloadTimeoutInSec() {
      return instance.getDevAutoReloadTimeoutInSec();
    }
    /**
     * @param value The devAutoReloadTimeoutInSec to set.
     * @return This builder for chaining.
     */
    public Builder setDevAutoReloadTimeoutInSec(int value) {
      copyOnWrite();
      instance.setDevAutoReloadTimeoutInSec(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDevAutoReloadTimeoutInSec() {
      copyOnWrite();
      instance.clearDevAutoReloadTimeoutInSec();
      return this;
    }

    @Override
    public boolean hasPlaybackSettings() {
      return instance.hasPlaybackSettings();
    }
    /**
     * @return The playbackSettings.
     */
    @Override
    public PlaybackSettings getPlaybackSettings() {
      return instance.getPlaybackSettings();
    }
    public Builder setPlaybackSettings(PlaybackSettings value) {
      copyOnWrite();
      instance.setPlaybackSettings(value);
      return this;
      }
    public Builder setPlaybackSettings(
        PlaybackSettings.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaybackSettings(builderForValue.build());
      return this;
      }
    public Builder clearPlaybackSettings() {
      copyOnWrite();
      instance.clearPlaybackSettings();
      return this;
    }
    public Builder mergePlaybackSettings(PlaybackSettings value) {
      copyOnWrite();
      instance.mergePlaybackSettings(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CommonPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "srfEnvironment_",
            "appUuid_",
            "devAutoReloadTimeoutInSec_",
            "playbackSettings_",
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u0208" + "\u0003" + "\u0004\u0004\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<CommonPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (CommonPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final CommonPreferences DEFAULT_INSTANCE;
  static {
    CommonPreferences defaultInstance = new CommonPreferences();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      CommonPreferences.class, defaultInstance);
  }

  public static CommonPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CommonPreferences> PARSER;

  public static Parser<CommonPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
