package ch.srf.meteo.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code MeteoAppPreferences}
 */
public final class MeteoAppPreferences extends
    GeneratedMessageLite<
    MeteoAppPreferences,
    MeteoAppPreferences.Builder> implements
    MeteoAppPreferencesOrBuilder {
  private MeteoAppPreferences() {
    seenOnboardingId_ = GeneratedMessageLite.emptyProtobufList();
    installVersion_ = "";
    versionSinceLastStart_ = "";
    currentLocationId_ = "";
  }
  private int bitField0_;
  public static final int IS_FIRST_TIME_SEARCHED_FIELD_NUMBER = 1;
  private boolean isFirstTimeSearched_;
  /**
   * @return Whether the isFirstTimeSearched field is set.
   */
  @Override
  public boolean hasIsFirstTimeSearched() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The isFirstTimeSearched.
   */
  @Override
  public boolean getIsFirstTimeSearched() {
    return isFirstTimeSearched_;
  }
  /**
   * @param value The isFirstTimeSearched to set.
   */
  private void setIsFirstTimeSearched(boolean value) {
    bitField0_ |= 0x00000001;
    isFirstTimeSearched_ = value;
  }
  private void clearIsFirstTimeSearched() {
    bitField0_ = (bitField0_ & ~0x00000001);
    isFirstTimeSearched_ = false;
  }

  public static final int DAILY_PREVIEW_SETTING_FIELD_NUMBER = 2;
  private int dailyPreviewSetting_;
  /**
   * @return Whether the dailyPreviewSetting field is set.
   */
  @Override
  public boolean hasDailyPreviewSetting() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The dailyPreviewSetting.
   */
  @Override
  public int getDailyPreviewSetting() {
    return dailyPreviewSetting_;
  }
  /**
   * @param value The dailyPreviewSetting to set.
   */
  private void setDailyPreviewSetting(int value) {
    bitField0_ |= 0x00000002;
    dailyPreviewSetting_ = value;
  }
  private void clearDailyPreviewSetting() {
    bitField0_ = (bitField0_ & ~0x00000002);
    dailyPreviewSetting_ = 0;
  }

  public static final int INFO_ALERT_CONFIG_HASH_FIELD_NUMBER = 3;
  private int infoAlertConfigHash_;
  /**
   * @return Whether the infoAlertConfigHash field is set.
   */
  @Override
  public boolean hasInfoAlertConfigHash() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The infoAlertConfigHash.
   */
  @Override
  public int getInfoAlertConfigHash() {
    return infoAlertConfigHash_;
  }
  /**
   * @param value The infoAlertConfigHash to set.
   */
  private void setInfoAlertConfigHash(int value) {
    bitField0_ |= 0x00000004;
    infoAlertConfigHash_ = value;
  }
  private void clearInfoAlertConfigHash() {
    bitField0_ = (bitField0_ & ~0x00000004);
    infoAlertConfigHash_ = 0;
  }

  public static final int DARK_MODE_OPTION_FIELD_NUMBER = 4;
  private int darkModeOption_;
  /**
   * @return Whether the darkModeOption field is set.
   */
  @Override
  public boolean hasDarkModeOption() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The enum numeric value on the wire for darkModeOption.
   */
  @Override
  public int getDarkModeOptionValue() {
    return darkModeOption_;
  }
  /**
   * @return The darkModeOption.
   */
  @Override
  public DarkModeOption getDarkModeOption() {
    DarkModeOption result = DarkModeOption.forNumber(darkModeOption_);
    return result == null ? DarkModeOption.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for darkModeOption to set.
   */
  private void setDarkModeOptionValue(int value) {
      bitField0_ |= 0x00000008;
    darkModeOption_ = value;
  }
  /**
   * @param value The darkModeOption to set.
   */
  private void setDarkModeOption(DarkModeOption value) {
    darkModeOption_ = value.getNumber();
      bitField0_ |= 0x00000008;
  }
  private void clearDarkModeOption() {
    bitField0_ = (bitField0_ & ~0x00000008);
    darkModeOption_ = 0;
  }

  public static final int IS_LEGACY_FAVORITES_DB_MIGRATED_FIELD_NUMBER = 5;
  private boolean isLegacyFavoritesDbMigrated_;
  /**
   * @return The isLegacyFavoritesDbMigrated.
   */
  @Override
  public boolean getIsLegacyFavoritesDbMigrated() {
    return isLegacyFavoritesDbMigrated_;
  }
  /**
   * @param value The isLegacyFavoritesDbMigrated to set.
   */
  private void setIsLegacyFavoritesDbMigrated(boolean value) {

    isLegacyFavoritesDbMigrated_ = value;
  }
  private void clearIsLegacyFavoritesDbMigrated() {

    isLegacyFavoritesDbMigrated_ = false;
  }

  public static final int INITIAL_HOME_PAGE_SETTING_FIELD_NUMBER = 6;
  private int initialHomePageSetting_;
  /**
   * @return Whether the initialHomePageSetting field is set.
   */
  @Override
  public boolean hasInitialHomePageSetting() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * @return The initialHomePageSetting.
   */
  @Override
  public int getInitialHomePageSetting() {
    return initialHomePageSetting_;
  }
  /**
   * @param value The initialHomePageSetting to set.
   */
  private void setInitialHomePageSetting(int value) {
    bitField0_ |= 0x00000010;
    initialHomePageSetting_ = value;
  }
  private void clearInitialHomePageSetting() {
    bitField0_ = (bitField0_ & ~0x00000010);
    initialHomePageSetting_ = 0;
  }

  public static final int ARE_WEATHER_ICON_ANIMATIONS_ENABLED_FIELD_NUMBER = 7;
  private boolean areWeatherIconAnimationsEnabled_;
  /**
   * @return Whether the areWeatherIconAnimationsEnabled field is set.
   */
  @Override
  public boolean hasAreWeatherIconAnimationsEnabled() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * @return The areWeatherIconAnimationsEnabled.
   */
  @Override
  public boolean getAreWeatherIconAnimationsEnabled() {
    return areWeatherIconAnimationsEnabled_;
  }
  /**
   * @param value The areWeatherIconAnimationsEnabled to set.
   */
  private void setAreWeatherIconAnimationsEnabled(boolean value) {
    bitField0_ |= 0x00000020;
    areWeatherIconAnimationsEnabled_ = value;
  }
  private void clearAreWeatherIconAnimationsEnabled() {
    bitField0_ = (bitField0_ & ~0x00000020);
    areWeatherIconAnimationsEnabled_ = false;
  }

  public static final int ARE_RAIN_MAP_TEASER_ANIMATIONS_ENABLED_FIELD_NUMBER = 8;
  private boolean areRainMapTeaserAnimationsEnabled_;
  /**
   * @return Whether the areRainMapTeaserAnimationsEnabled field is set.
   */
  @Override
  public boolean hasAreRainMapTeaserAnimationsEnabled() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * @return The areRainMapTeaserAnimationsEnabled.
   */
  @Override
  public boolean getAreRainMapTeaserAnimationsEnabled() {
    return areRainMapTeaserAnimationsEnabled_;
  }
  /**
   * @param value The areRainMapTeaserAnimationsEnabled to set.
   */
  private void setAreRainMapTeaserAnimationsEnabled(boolean value) {
    bitField0_ |= 0x00000040;
    areRainMapTeaserAnimationsEnabled_ = value;
  }
  private void clearAreRainMapTeaserAnimationsEnabled() {
    bitField0_ = (bitField0_ & ~0x00000040);
    areRainMapTeaserAnimationsEnabled_ = false;
  }

  public static final int LOCAL_FORECAST_CLOSED_COUNT_FIELD_NUMBER = 9;
  private int localForecastClosedCount_;
  /**
   * @return Whether the localForecastClosedCount field is set.
   */
  @Override
  public boolean hasLocalForecastClosedCount() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * @return The localForecastClosedCount.
   */
  @Override
  public int getLocalForecastClosedCount() {
    return localForecastClosedCount_;
  }
  /**
   * @param value The localForecastClosedCount to set.
   */
  private void setLocalForecastClosedCount(int value) {
    bitField0_ |= 0x00000080;
    localForecastClosedCount_ = value;
  }
  private void clearLocalForecastClosedCount() {
    bitField0_ = (bitField0_ & ~0x00000080);
    localForecastClosedCount_ = 0;
  }

  public static final int SEEN_ONBOARDING_ID_FIELD_NUMBER = 10;
  private Internal.ProtobufList<String> seenOnboardingId_;
  /**
   * @return A list containing the seenOnboardingId.
   */
  @Override
  @SuppressWarnings("unused")
  public List<String>
      getSeenOnboardingIdList() {
    return seenOnboardingId_;
  }
  /**
   * @return The count of seenOnboardingId.
   */
  @Override
  public int getSeenOnboardingIdCount() {
    return seenOnboardingId_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The seenOnboardingId at the given index.
   */
  @Override
  public String getSeenOnboardingId(int index) {
    return seenOnboardingId_.get(index);
  }
  /**
   * @param index The index of the value to return.
   * @return The bytes of the seenOnboardingId at the given index.
   */
  @Override
  public ByteString
      getSeenOnboardingIdBytes(int index) {
    return ByteString.copyFromUtf8(
        seenOnboardingId_.get(index));
  }
  /**
   * @param index The index to set the value at.
   * @param value The seenOnboardingId to set.
   */
  private void setSeenOnboardingId(
      int index, String value) {
    value.getClass();
  ensureSeenOnboardingIdIsMutable();
    seenOnboardingId_.set(index, value);
  }
  /**
   * @param value The seenOnboardingId to add.
   */
  private void addSeenOnboardingId(
      String value) {
    value.getClass();
  ensureSeenOnboardingIdIsMutable();
    seenOnboardingId_.add(value);
  }
  /**
   * @param values The seenOnboardingId to add.
   */
  private void addAllSeenOnboardingId(
      Iterable<String> values) {
    ensureSeenOnboardingIdIsMutable();
    AbstractMessageLite.addAll(
        values, seenOnboardingId_);
  }
  private void clearSeenOnboardingId() {
    seenOnboardingId_ = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * @param value The bytes of the seenOnboardingId to add.
   */
  private void addSeenOnboardingIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureSeenOnboardingIdIsMutable();
    seenOnboardingId_.add(value.toStringUtf8());
  }
  private void ensureSeenOnboardingIdIsMutable() {
    Internal.ProtobufList<String> tmp = seenOnboardingId_;
    if (!tmp.isModifiable()) {
      seenOnboardingId_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  public static final int INSTALL_VERSION_FIELD_NUMBER = 11;
  private String installVersion_;
  /**
   * @return The installVersion.
   */
  @Override
  public String getInstallVersion() {
    return installVersion_;
  }
  /**
   * @return The bytes for installVersion.
   */
  @Override
  public ByteString
      getInstallVersionBytes() {
    return ByteString.copyFromUtf8(installVersion_);
  }
  /**
   * @param value The installVersion to set.
   */
  private void setInstallVersion(
      String value) {
    value.getClass();

    installVersion_ = value;
  }
  private void clearInstallVersion() {

    installVersion_ = getDefaultInstance().getInstallVersion();
  }
  /**
   * @param value The bytes for installVersion to set.
   */
  private void setInstallVersionBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

      installVersion_ = value.toStringUtf8();
  }

  public static final int APP_ACTIVATION_SINCE_LAST_UPDATE_FIELD_NUMBER = 12;
  private long appActivationSinceLastUpdate_;
  /**
   * @return The appActivationSinceLastUpdate.
   */
  @Override
  public long getAppActivationSinceLastUpdate() {
    return appActivationSinceLastUpdate_;
  }
  /**
   * @param value The appActivationSinceLastUpdate to set.
   */
  private void setAppActivationSinceLastUpdate(long value) {

    appActivationSinceLastUpdate_ = value;
  }
  private void clearAppActivationSinceLastUpdate() {

    appActivationSinceLastUpdate_ = 0L;
  }

  public static final int VERSION_SINCE_LAST_START_FIELD_NUMBER = 13;
  private String versionSinceLastStart_;
  /**
   * @return The versionSinceLastStart.
   */
  @Override
  public String getVersionSinceLastStart() {
    return versionSinceLastStart_;
  }
  /**
   * @return The bytes for versionSinceLastStart.
   */
  @Override
  public ByteString
      getVersionSinceLastStartBytes() {
    return ByteString.copyFromUtf8(versionSinceLastStart_);
  }
  /**
   * @param value The versionSinceLastStart to set.
   */
  private void setVersionSinceLastStart(
      String value) {
    value.getClass();

    versionSinceLastStart_ = value;
  }
  private void clearVersionSinceLastStart() {

    versionSinceLastStart_ = getDefaultInstance().getVersionSinceLastStart();
  }
  /**
   * @param value The bytes for versionSinceLastStart to set.
   */
  private void setVersionSinceLastStartBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    versionSinceLastStart_ = value.toStringUtf8();
  }

  public static final int ARE_LOCATION_PUSHES_FOR_LOW_WARNINGS_ENABLED_FIELD_NUMBER = 14;
  private boolean areLocationPushesForLowWarningsEnabled_;
  /**
   * @return Whether the areLocationPushesForLowWarningsEnabled field is set.
   */
  @Override
  public boolean hasAreLocationPushesForLowWarningsEnabled() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * @return The areLocationPushesForLowWarningsEnabled.
   */
  @Override
  public boolean getAreLocationPushesForLowWarningsEnabled() {
    return areLocationPushesForLowWarningsEnabled_;
  }
  /**
   * @param value The areLocationPushesForLowWarningsEnabled to set.
   */
  private void setAreLocationPushesForLowWarningsEnabled(boolean value) {
    bitField0_ |= 0x00000100;
    areLocationPushesForLowWarningsEnabled_ = value;
  }
  private void clearAreLocationPushesForLowWarningsEnabled() {
    bitField0_ = (bitField0_ & ~0x00000100);
    areLocationPushesForLowWarningsEnabled_ = false;
  }

  public static final int ARE_LOCATION_PUSHES_FOR_HIGH_WARNINGS_ENABLED_FIELD_NUMBER = 15;
  private boolean areLocationPushesForHighWarningsEnabled_;
  /**
   * @return Whether the areLocationPushesForHighWarningsEnabled field is set.
   */
  @Override
  public boolean hasAreLocationPushesForHighWarningsEnabled() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * @return The areLocationPushesForHighWarningsEnabled.
   */
  @Override
  public boolean getAreLocationPushesForHighWarningsEnabled() {
    return areLocationPushesForHighWarningsEnabled_;
  }
  /**
   * @param value The areLocationPushesForHighWarningsEnabled to set.
   */
  private void setAreLocationPushesForHighWarningsEnabled(boolean value) {
    bitField0_ |= 0x00000200;
    areLocationPushesForHighWarningsEnabled_ = value;
  }
  private void clearAreLocationPushesForHighWarningsEnabled() {
    bitField0_ = (bitField0_ & ~0x00000200);
    areLocationPushesForHighWarningsEnabled_ = false;
  }

  public static final int IS_LOCATION_PUSH_ONBOARDING_IN_PROGRESS_FIELD_NUMBER = 16;
  private boolean isLocationPushOnboardingInProgress_;
  /**
   * @return Whether the isLocationPushOnboardingInProgress field is set.
   */
  @Override
  public boolean hasIsLocationPushOnboardingInProgress() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * @return The isLocationPushOnboardingInProgress.
   */
  @Override
  public boolean getIsLocationPushOnboardingInProgress() {
    return isLocationPushOnboardingInProgress_;
  }
  /**
   * @param value The isLocationPushOnboardingInProgress to set.
   */
  private void setIsLocationPushOnboardingInProgress(boolean value) {
    bitField0_ |= 0x00000400;
    isLocationPushOnboardingInProgress_ = value;
  }
  private void clearIsLocationPushOnboardingInProgress() {
    bitField0_ = (bitField0_ & ~0x00000400);
    isLocationPushOnboardingInProgress_ = false;
  }

  public static final int DO_SHOW_FAVORITES_ON_MAPS_FIELD_NUMBER = 17;
  private boolean doShowFavoritesOnMaps_;
  /**
   * @return Whether the doShowFavoritesOnMaps field is set.
   */
  @Override
  public boolean hasDoShowFavoritesOnMaps() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * @return The doShowFavoritesOnMaps.
   */
  @Override
  public boolean getDoShowFavoritesOnMaps() {
    return doShowFavoritesOnMaps_;
  }
  /**
   * @param value The doShowFavoritesOnMaps to set.
   */
  private void setDoShowFavoritesOnMaps(boolean value) {
    bitField0_ |= 0x00000800;
    doShowFavoritesOnMaps_ = value;
  }
  private void clearDoShowFavoritesOnMaps() {
    bitField0_ = (bitField0_ & ~0x00000800);
    doShowFavoritesOnMaps_ = false;
  }

  public static final int CURRENT_LOCATION_ID_FIELD_NUMBER = 18;
  private String currentLocationId_;
  /**
   * @return The currentLocationId.
   */
  @Override
  public String getCurrentLocationId() {
    return currentLocationId_;
  }
  /**
   * @return The bytes for currentLocationId.
   */
  @Override
  public ByteString
      getCurrentLocationIdBytes() {
    return ByteString.copyFromUtf8(currentLocationId_);
  }
  /**
   * @param value The currentLocationId to set.
   */
  private void setCurrentLocationId(
      String value) {
    value.getClass();

    currentLocationId_ = value;
  }
  private void clearCurrentLocationId() {

    currentLocationId_ = getDefaultInstance().getCurrentLocationId();
  }
  /**
   * @param value The bytes for currentLocationId to set.
   */
  private void setCurrentLocationIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);

    currentLocationId_ = value.toStringUtf8();
  }

  public static MeteoAppPreferences parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeteoAppPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeteoAppPreferences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeteoAppPreferences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeteoAppPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeteoAppPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeteoAppPreferences parseFrom(InputStream input) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeteoAppPreferences parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MeteoAppPreferences parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MeteoAppPreferences parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MeteoAppPreferences parseFrom(
      CodedInputStream input) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeteoAppPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MeteoAppPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code MeteoAppPreferences}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        MeteoAppPreferences, Builder> implements
      MeteoAppPreferencesOrBuilder {
    // Construct using MeteoAppPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * @return Whether the isFirstTimeSearched field is set.
     */
    @Override
    public boolean hasIsFirstTimeSearched() {
      return instance.hasIsFirstTimeSearched();
    }
    /**
     * @return The isFirstTimeSearched.
     */
    @Override
    public boolean getIsFirstTimeSearched() {
      return instance.getIsFirstTimeSearched();
    }
    /**
     * @param value The isFirstTimeSearched to set.
     * @return This builder for chaining.
     */
    public Builder setIsFirstTimeSearched(boolean value) {
      copyOnWrite();
      instance.setIsFirstTimeSearched(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearIsFirstTimeSearched() {
      copyOnWrite();
      instance.clearIsFirstTimeSearched();
      return this;
    }

    /**
     * @return Whether the dailyPreviewSetting field is set.
     */
    @Override
    public boolean hasDailyPreviewSetting() {
      return instance.hasDailyPreviewSetting();
    }
    /**
     * @return The dailyPreviewSetting.
     */
    @Override
    public int getDailyPreviewSetting() {
      return instance.getDailyPreviewSetting();
    }
    /**
     * @param value The dailyPreviewSetting to set.
     * @return This builder for chaining.
     */
    public Builder setDailyPreviewSetting(int value) {
      copyOnWrite();
      instance.setDailyPreviewSetting(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDailyPreviewSetting() {
      copyOnWrite();
      instance.clearDailyPreviewSetting();
      return this;
    }

    /**
     * @return Whether the infoAlertConfigHash field is set.
     */
    @Override
    public boolean hasInfoAlertConfigHash() {
      return instance.hasInfoAlertConfigHash();
    }
    /**
     * @return The infoAlertConfigHash.
     */
    @Override
    public int getInfoAlertConfigHash() {
      return instance.getInfoAlertConfigHash();
    }
    /**
     * @param value The infoAlertConfigHash to set.
     * @return This builder for chaining.
     */
    public Builder setInfoAlertConfigHash(int value) {
      copyOnWrite();
      instance.setInfoAlertConfigHash(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInfoAlertConfigHash() {
      copyOnWrite();
      instance.clearInfoAlertConfigHash();
      return this;
    }

    /**
     * @return Whether the darkModeOption field is set.
     */
    @Override
    public boolean hasDarkModeOption() {
      return instance.hasDarkModeOption();
    }
    /**
     * @return The enum numeric value on the wire for darkModeOption.
     */
    @Override
    public int getDarkModeOptionValue() {
      return instance.getDarkModeOptionValue();
    }
    /**
     * @param value The enum numeric value on the wire for darkModeOption to set.
     * @return This builder for chaining.
     */
    public Builder setDarkModeOptionValue(int value) {
      copyOnWrite();
      instance.setDarkModeOptionValue(value);
      return this;
    }
    /**
     * @return The darkModeOption.
     */
    @Override
    public DarkModeOption getDarkModeOption() {
      return instance.getDarkModeOption();
    }
    /**
     * @param value The darkModeOption to set.
     * @return This builder for chaining.
     */
    public Builder setDarkModeOption(DarkModeOption value) {
      copyOnWrite();
      instance.setDarkModeOption(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDarkModeOption() {
      copyOnWrite();
      instance.clearDarkModeOption();
      return this;
    }

    /**
     * @return The isLegacyFavoritesDbMigrated.
     */
    @Override
    public boolean getIsLegacyFavoritesDbMigrated() {
      return instance.getIsLegacyFavoritesDbMigrated();
    }
    /**
     * @param value The isLegacyFavoritesDbMigrated to set.
     * @return This builder for chaining.
     */
    public Builder setIsLegacyFavoritesDbMigrated(boolean value) {
      copyOnWrite();
      instance.setIsLegacyFavoritesDbMigrated(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearIsLegacyFavoritesDbMigrated() {
      copyOnWrite();
      instance.clearIsLegacyFavoritesDbMigrated();
      return this;
    }

    /**
     * @return Whether the initialHomePageSetting field is set.
     */
    @Override
    public boolean hasInitialHomePageSetting() {
      return instance.hasInitialHomePageSetting();
    }
    /**
     * @return The initialHomePageSetting.
     */
    @Override
    public int getInitialHomePageSetting() {
      return instance.getInitialHomePageSetting();
    }
    /**
     * @param value The initialHomePageSetting to set.
     * @return This builder for chaining.
     */
    public Builder setInitialHomePageSetting(int value) {
      copyOnWrite();
      instance.setInitialHomePageSetting(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInitialHomePageSetting() {
      copyOnWrite();
      instance.clearInitialHomePageSetting();
      return this;
    }

    /**
     * @return Whether the areWeatherIconAnimationsEnabled field is set.
     */
    @Override
    public boolean hasAreWeatherIconAnimationsEnabled() {
      return instance.hasAreWeatherIconAnimationsEnabled();
    }
    /**
     * @return The areWeatherIconAnimationsEnabled.
     */
    @Override
    public boolean getAreWeatherIconAnimationsEnabled() {
      return instance.getAreWeatherIconAnimationsEnabled();
    }
    /**
     * @param value The areWeatherIconAnimationsEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setAreWeatherIconAnimationsEnabled(boolean value) {
      copyOnWrite();
      instance.setAreWeatherIconAnimationsEnabled(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAreWeatherIconAnimationsEnabled() {
      copyOnWrite();
      instance.clearAreWeatherIconAnimationsEnabled();
      return this;
    }

    /**
     * @return Whether the areRainMapTeaserAnimationsEnabled field is set.
     */
    @Override
    public boolean hasAreRainMapTeaserAnimationsEnabled() {
      return instance.hasAreRainMapTeaserAnimationsEnabled();
    }
    /**
     * @return The areRainMapTeaserAnimationsEnabled.
     */
    @Override
    public boolean getAreRainMapTeaserAnimationsEnabled() {
      return instance.getAreRainMapTeaserAnimationsEnabled();
    }
    /**
     * @param value The areRainMapTeaserAnimationsEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setAreRainMapTeaserAnimationsEnabled(boolean value) {
      copyOnWrite();
      instance.setAreRainMapTeaserAnimationsEnabled(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAreRainMapTeaserAnimationsEnabled() {
      copyOnWrite();
      instance.clearAreRainMapTeaserAnimationsEnabled();
      return this;
    }

    /**
     * @return Whether the localForecastClosedCount field is set.
     */
    @Override
    public boolean hasLocalForecastClosedCount() {
      return instance.hasLocalForecastClosedCount();
    }
    /**
     * @return The localForecastClosedCount.
     */
    @Override
    public int getLocalForecastClosedCount() {
      return instance.getLocalForecastClosedCount();
    }
    /**
     * @param value The localForecastClosedCount to set.
     * @return This builder for chaining.
     */
    public Builder setLocalForecastClosedCount(int value) {
      copyOnWrite();
      instance.setLocalForecastClosedCount(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearLocalForecastClosedCount() {
      copyOnWrite();
      instance.clearLocalForecastClosedCount();
      return this;
    }

    /**
     * @return A list containing the seenOnboardingId.
     */
    @Override
    public List<String>
        getSeenOnboardingIdList() {
      return Collections.unmodifiableList(
          instance.getSeenOnboardingIdList());
    }
    /**
     * @return The count of seenOnboardingId.
     */
    @Override
    public int getSeenOnboardingIdCount() {
      return instance.getSeenOnboardingIdCount();
    }
    /**
     * @param index The index of the element to return.
     * @return The seenOnboardingId at the given index.
     */
    @Override
    public String getSeenOnboardingId(int index) {
      return instance.getSeenOnboardingId(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the seenOnboardingId at the given index.
     */
    @Override
    public ByteString
        getSeenOnboardingIdBytes(int index) {
      return instance.getSeenOnboardingIdBytes(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The seenOnboardingId to set.
     * @return This builder for chaining.
     */
    public Builder setSeenOnboardingId(
        int index, String value) {
      copyOnWrite();
      instance.setSeenOnboardingId(index, value);
      return this;
    }
    /**
     * @param value The seenOnboardingId to add.
     * @return This builder for chaining.
     */
    public Builder addSeenOnboardingId(
        String value) {
      copyOnWrite();
      instance.addSeenOnboardingId(value);
      return this;
    }
    /**
     * @param values The seenOnboardingId to add.
     * @return This builder for chaining.
     */
    public Builder addAllSeenOnboardingId(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllSeenOnboardingId(values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSeenOnboardingId() {
      copyOnWrite();
      instance.clearSeenOnboardingId();
      return this;
    }
    /**
     * @param value The bytes of the seenOnboardingId to add.
     * @return This builder for chaining.
     */
    public Builder addSeenOnboardingIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.addSeenOnboardingIdBytes(value);
      return this;
    }

    /**
     * @return The installVersion.
     */
    @Override
    public String getInstallVersion() {
      return instance.getInstallVersion();
    }
    /**
     * @return The bytes for installVersion.
     */
    @Override
    public ByteString
        getInstallVersionBytes() {
      return instance.getInstallVersionBytes();
    }
    /**
     * @param value The installVersion to set.
     * @return This builder for chaining.
     */
    public Builder setInstallVersion(
        String value) {
      copyOnWrite();
      instance.setInstallVersion(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearInstallVersion() {
      copyOnWrite();
      instance.clearInstallVersion();
      return this;
    }
    /**
     * @param value The bytes for installVersion to set.
     * @return This builder for chaining.
     */
    public Builder setInstallVersionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setInstallVersionBytes(value);
      return this;
    }

    /**
     * @return The appActivationSinceLastUpdate.
     */
    @Override
    public long getAppActivationSinceLastUpdate() {
      return instance.getAppActivationSinceLastUpdate();
    }
    /**
     * @param value The appActivationSinceLastUpdate to set.
     * @return This builder for chaining.
     */
    public Builder setAppActivationSinceLastUpdate(long value) {
      copyOnWrite();
      instance.setAppActivationSinceLastUpdate(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAppActivationSinceLastUpdate() {
      copyOnWrite();
      instance.clearAppActivationSinceLastUpdate();
      return this;
    }

    /**
     * @return The versionSinceLastStart.
     */
    @Override
    public String getVersionSinceLastStart() {
      return instance.getVersionSinceLastStart();
    }
    /**
     * @return The bytes for versionSinceLastStart.
     */
    @Override
    public ByteString
        getVersionSinceLastStartBytes() {
      return instance.getVersionSinceLastStartBytes();
    }
    /**
     * @param value The versionSinceLastStart to set.
     * @return This builder for chaining.
     */
    public Builder setVersionSinceLastStart(
        String value) {
      copyOnWrite();
      instance.setVersionSinceLastStart(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearVersionSinceLastStart() {
      copyOnWrite();
      instance.clearVersionSinceLastStart();
      return this;
    }
    /**
     * @param value The bytes for versionSinceLastStart to set.
     * @return This builder for chaining.
     */
    public Builder setVersionSinceLastStartBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVersionSinceLastStartBytes(value);
      return this;
    }

    /**
     * @return Whether the areLocationPushesForLowWarningsEnabled field is set.
     */
    @Override
    public boolean hasAreLocationPushesForLowWarningsEnabled() {
      return instance.hasAreLocationPushesForLowWarningsEnabled();
    }
    /**
     * @return The areLocationPushesForLowWarningsEnabled.
     */
    @Override
    public boolean getAreLocationPushesForLowWarningsEnabled() {
      return instance.getAreLocationPushesForLowWarningsEnabled();
    }
    /**
     * @param value The areLocationPushesForLowWarningsEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setAreLocationPushesForLowWarningsEnabled(boolean value) {
      copyOnWrite();
      instance.setAreLocationPushesForLowWarningsEnabled(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAreLocationPushesForLowWarningsEnabled() {
      copyOnWrite();
      instance.clearAreLocationPushesForLowWarningsEnabled();
      return this;
    }

    /**
     * @return Whether the areLocationPushesForHighWarningsEnabled field is set.
     */
    @Override
    public boolean hasAreLocationPushesForHighWarningsEnabled() {
      return instance.hasAreLocationPushesForHighWarningsEnabled();
    }
    /**
     * @return The areLocationPushesForHighWarningsEnabled.
     */
    @Override
    public boolean getAreLocationPushesForHighWarningsEnabled() {
      return instance.getAreLocationPushesForHighWarningsEnabled();
    }
    /**
     * @param value The areLocationPushesForHighWarningsEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setAreLocationPushesForHighWarningsEnabled(boolean value) {
      copyOnWrite();
      instance.setAreLocationPushesForHighWarningsEnabled(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAreLocationPushesForHighWarningsEnabled() {
      copyOnWrite();
      instance.clearAreLocationPushesForHighWarningsEnabled();
      return this;
    }

    /**
     * @return Whether the isLocationPushOnboardingInProgress field is set.
     */
    @Override
    public boolean hasIsLocationPushOnboardingInProgress() {
      return instance.hasIsLocationPushOnboardingInProgress();
    }
    /**
     * @return The isLocationPushOnboardingInProgress.
     */
    @Override
    public boolean getIsLocationPushOnboardingInProgress() {
      return instance.getIsLocationPushOnboardingInProgress();
    }
    /**
     * @param value The isLocationPushOnboardingInProgress to set.
     * @return This builder for chaining.
     */
    public Builder setIsLocationPushOnboardingInProgress(boolean value) {
      copyOnWrite();
      instance.setIsLocationPushOnboardingInProgress(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearIsLocationPushOnboardingInProgress() {
      copyOnWrite();
      instance.clearIsLocationPushOnboardingInProgress();
      return this;
    }

    /**
     * @return Whether the doShowFavoritesOnMaps field is set.
     */
    @Override
    public boolean hasDoShowFavoritesOnMaps() {
      return instance.hasDoShowFavoritesOnMaps();
    }
    /**
     * @return The doShowFavoritesOnMaps.
     */
    @Override
    public boolean getDoShowFavoritesOnMaps() {
      return instance.getDoShowFavoritesOnMaps();
    }
    /**
     * @param value The doShowFavoritesOnMaps to set.
     * @return This builder for chaining.
     */
    public Builder setDoShowFavoritesOnMaps(boolean value) {
      copyOnWrite();
      instance.setDoShowFavoritesOnMaps(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDoShowFavoritesOnMaps() {
      copyOnWrite();
      instance.clearDoShowFavoritesOnMaps();
      return this;
    }

    /**
     * @return The currentLocationId.
     */
    @Override
    public String getCurrentLocationId() {
      return instance.getCurrentLocationId();
    }
    /**
     * @return The bytes for currentLocationId.
     */
    @Override
    public ByteString
        getCurrentLocationIdBytes() {
      return instance.getCurrentLocationIdBytes();
    }
    /**
     * @param value The currentLocationId to set.
     * @return This builder for chaining.
     */
    public Builder setCurrentLocationId(
        String value) {
      copyOnWrite();
      instance.setCurrentLocationId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearCurrentLocationId() {
      copyOnWrite();
      instance.clearCurrentLocationId();
      return this;
    }
    /**
     * @param value The bytes for currentLocationId to set.
     * @return This builder for chaining.
     */
    public Builder setCurrentLocationIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCurrentLocationIdBytes(value);
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MeteoAppPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "isFirstTimeSearched_",
            "dailyPreviewSetting_",
            "infoAlertConfigHash_",
            "darkModeOption_",
            "isLegacyFavoritesDbMigrated_",
            "initialHomePageSetting_",
            "areWeatherIconAnimationsEnabled_",
            "areRainMapTeaserAnimationsEnabled_",
            "localForecastClosedCount_",
            "seenOnboardingId_",
            "installVersion_",
            "appActivationSinceLastUpdate_",
            "versionSinceLastStart_",
            "areLocationPushesForLowWarningsEnabled_",
            "areLocationPushesForHighWarningsEnabled_",
            "isLocationPushOnboardingInProgress_",
            "doShowFavoritesOnMaps_",
            "currentLocationId_",
          };
          String info =
              "\u0000\u0012\u0000\u0001\u0001\u0012\u0012\u0000\u0001\u0000\u0001\u1007\u0000" +
              "\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u100c\u0003\u0005\u0007\u0006\u1004" +
              "\u0004\u0007\u1007\u0005\b\u1007\u0006\t\u1004\u0007\n\u021a\u000b\u0208\f\u0002" +
              "\r\u0208\u000e\u1007\b\u000f\u1007\t\u0010\u1007\n\u0011\u1007\u000b\u0012\u0208";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MeteoAppPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (MeteoAppPreferences.class) {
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

  private static final MeteoAppPreferences DEFAULT_INSTANCE;
  static {
    MeteoAppPreferences defaultInstance = new MeteoAppPreferences();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      MeteoAppPreferences.class, defaultInstance);
  }

  public static MeteoAppPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<MeteoAppPreferences> PARSER;

  public static Parser<MeteoAppPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
