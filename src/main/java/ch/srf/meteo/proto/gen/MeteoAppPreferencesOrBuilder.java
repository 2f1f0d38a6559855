/*
 * Getters for a preferences message: scalar settings and counters, strings each paired with a
 * ByteString variant, one enum with its raw number, and a repeated string list read by index or
 * whole.
 */
package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface MeteoAppPreferencesOrBuilder extends MessageLiteOrBuilder {
    long getAppActivationSinceLastUpdate();

    boolean getAreLocationPushesForHighWarningsEnabled();

    boolean getAreLocationPushesForLowWarningsEnabled();

    boolean getAreRainMapTeaserAnimationsEnabled();

    boolean getAreWeatherIconAnimationsEnabled();

    String getCurrentLocationId();

    ByteString getCurrentLocationIdBytes();

    int getDailyPreviewSetting();

    /**
     * getDarkModeOption gives the enum constant, while getDarkModeOptionValue gives the underlying
     * int that the enum is read from.
     */
    DarkModeOption getDarkModeOption();

    int getDarkModeOptionValue();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    boolean getDoShowFavoritesOnMaps();

    int getInfoAlertConfigHash();

    int getInitialHomePageSetting();

    String getInstallVersion();

    ByteString getInstallVersionBytes();

    boolean getIsFirstTimeSearched();

    boolean getIsLegacyFavoritesDbMigrated();

    boolean getIsLocationPushOnboardingInProgress();

    int getLocalForecastClosedCount();

    /**
     * Valid indexes for i run from 0 to getSeenOnboardingIdCount() minus 1.
     */
    String getSeenOnboardingId(int i);

    ByteString getSeenOnboardingIdBytes(int i);

    int getSeenOnboardingIdCount();

    List<String> getSeenOnboardingIdList();

    String getVersionSinceLastStart();

    ByteString getVersionSinceLastStartBytes();

    /**
     * Each has method tells whether its field was explicitly set, so a stored false or zero can be
     * told from an absent value; only these twelve fields declare presence here.
     */
    boolean hasAreLocationPushesForHighWarningsEnabled();

    boolean hasAreLocationPushesForLowWarningsEnabled();

    boolean hasAreRainMapTeaserAnimationsEnabled();

    boolean hasAreWeatherIconAnimationsEnabled();

    boolean hasDailyPreviewSetting();

    boolean hasDarkModeOption();

    boolean hasDoShowFavoritesOnMaps();

    boolean hasInfoAlertConfigHash();

    boolean hasInitialHomePageSetting();

    boolean hasIsFirstTimeSearched();

    boolean hasIsLocationPushOnboardingInProgress();

    boolean hasLocalForecastClosedCount();

    boolean isInitialized();
}
