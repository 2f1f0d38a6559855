/*
 * Holds the app's stored preference values as a protobuf message with sixteen numbered fields, and
 * turns them to and from their wire form. Presence of eleven of them is tracked as bits in
 * bitField0_, while field 5, the repeated field 10 and fields 11 to 13 count as set whenever they
 * differ from false, empty or zero. Static setters write the raw fields from outside;
 * getSerializedSize, writeTo, equals and hashCode then all apply the same presence rules. The size
 * and the hash are cached on first use, and the two string fields may hold a ByteString until
 * first read.
 */
package ch.srf.meteo.data.preferences;

import androidx.fragment.app.x_2;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.M1_2;
import com.google.protobuf.Q1_2;
import com.google.protobuf.j2;
import com.google.protobuf.k2_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.r2_2;
import com.google.protobuf.y1_2;
import com.google.protobuf.z1_2;

public final class MeteoAppPreferences extends GeneratedMessageV3 implements r2_2 {
    public static final MeteoAppPreferencesParser parser = new MeteoAppPreferencesParser();
    /**
     * Shared all-default instance; toBuilder checks for it, and newBuilderForType() starts from
     * it.
     */
    public static final MeteoAppPreferences defaultInstance = new MeteoAppPreferences();
    private static final long serialVersionUID = 0;
    private boolean areLocationPushesForHighWarningsEnabled_;
    private boolean areLocationPushesForLowWarningsEnabled_;
    private boolean areRainMapTeaserAnimationsEnabled_;
    private boolean areWeatherIconAnimationsEnabled_;
    private long appActivationSinceLastUpdate_;
    /**
     * Presence bits: 1 isFirstTimeSearched, 2 dailyPreviewSetting, 4 infoAlertConfigHash, 8
     * darkModeOption, 16 initialHomePageSetting, 32 weather icon animations, 64 rain map teaser
     * animations, 128 localForecastClosedCount, 256 low-warning pushes, 512 high-warning pushes,
     * 1024 push onboarding in progress. When a field's bit is clear, that field is not written,
     * hashed or compared, whatever value it holds.
     */
    private int bitField0_;
    private int dailyPreviewSetting_;
    /**
     * Raw enum number, kept as an int so that a number with no DarkModeOption constant still goes
     * out unchanged through writeTo.
     */
    private int darkModeOption_;
    private int infoAlertConfigHash_;
    private int initialHomePageSetting_;
    private boolean isFirstTimeSearched_;
    private boolean isLegacyFavoritesDbMigrated_;
    private boolean isLocationPushOnboardingInProgress_;
    private int localForecastClosedCount_;
    /**
     * Stays at -1 until isInitialized first runs, which then stores 1.
     */
    private byte memoizedIsInitialized;
    /**
     * Repeated field 10; each element of its b list is written as a separate string entry.
     */
    private Q1_2 seenOnboardingId_;
    /**
     * Holds either a String or a ByteString; it is volatile so that the String cached by
     * getInstallVersion is seen by other threads.
     */
    private volatile Object installVersion_;
    private volatile Object versionSinceLastStart_;

    /**
     * Builds the all-default instance: every field is false, zero or empty and no presence bit is
     * set, so writeTo writes none of the sixteen fields.
     */
    private MeteoAppPreferences() {
        memoizedIsInitialized = -1;
        dailyPreviewSetting_ = 0;
        infoAlertConfigHash_ = 0;
        darkModeOption_ = 0;
        isLegacyFavoritesDbMigrated_ = false;
        initialHomePageSetting_ = 0;
        areWeatherIconAnimationsEnabled_ = false;
        areRainMapTeaserAnimationsEnabled_ = false;
        localForecastClosedCount_ = 0;
        seenOnboardingId_ = Q1_2.c;
        installVersion_ = "";
        appActivationSinceLastUpdate_ = 0;
        versionSinceLastStart_ = "";
        areLocationPushesForLowWarningsEnabled_ = false;
        areLocationPushesForHighWarningsEnabled_ = false;
        isLocationPushOnboardingInProgress_ = false;
    }

    /**
     * Only the list, the two strings, the long and the last three booleans are reset here; the
     * other fields start at Java's zero values until the static setters fill them.
     */
    public MeteoAppPreferences(m1_2 builder) {
        super(builder);
        memoizedIsInitialized = -1;
        seenOnboardingId_ = Q1_2.c;
        installVersion_ = "";
        appActivationSinceLastUpdate_ = 0;
        versionSinceLastStart_ = "";
        areLocationPushesForLowWarningsEnabled_ = false;
        areLocationPushesForHighWarningsEnabled_ = false;
        isLocationPushOnboardingInProgress_ = false;
    }

    // Static accessors through which the builder reads and writes the private state.
    public static int accessBitField0(MeteoAppPreferences preferences) {
        return preferences.bitField0_;
    }

    public static Object accessInstallVersion(MeteoAppPreferences preferences) {
        return preferences.installVersion_;
    }

    public static Q1_2 accessSeenOnboardingId(MeteoAppPreferences preferences) {
        return preferences.seenOnboardingId_;
    }

    public static Object accessVersionSinceLastStart(MeteoAppPreferences preferences) {
        return preferences.versionSinceLastStart_;
    }

    public static void setAppActivationSinceLastUpdate(MeteoAppPreferences preferences, long value) {
        preferences.appActivationSinceLastUpdate_ = value;
    }

    public static void setAreLocationPushesForHighWarningsEnabled(MeteoAppPreferences preferences, boolean value) {
        preferences.areLocationPushesForHighWarningsEnabled_ = value;
    }

    public static void setAreLocationPushesForLowWarningsEnabled(MeteoAppPreferences preferences, boolean value) {
        preferences.areLocationPushesForLowWarningsEnabled_ = value;
    }

    public static void setAreRainMapTeaserAnimationsEnabled(MeteoAppPreferences preferences, boolean value) {
        preferences.areRainMapTeaserAnimationsEnabled_ = value;
    }

    public static void setAreWeatherIconAnimationsEnabled(MeteoAppPreferences preferences, boolean value) {
        preferences.areWeatherIconAnimationsEnabled_ = value;
    }

    /**
     * The value setters do not touch this mask. For example, after setDailyPreviewSetting, bit 2
     * must also be set here, or the value is neither written, hashed nor compared.
     */
    public static void setBitField0(MeteoAppPreferences preferences, int value) {
        preferences.bitField0_ = value;
    }

    public static void setDailyPreviewSetting(MeteoAppPreferences preferences, int value) {
        preferences.dailyPreviewSetting_ = value;
    }

    public static void setDarkModeOption(MeteoAppPreferences preferences, int value) {
        preferences.darkModeOption_ = value;
    }

    public static void setInfoAlertConfigHash(MeteoAppPreferences preferences, int value) {
        preferences.infoAlertConfigHash_ = value;
    }

    public static void setInitialHomePageSetting(MeteoAppPreferences preferences, int value) {
        preferences.initialHomePageSetting_ = value;
    }

    public static void setInstallVersion(MeteoAppPreferences preferences, Object value) {
        preferences.installVersion_ = value;
    }

    public static void setIsFirstTimeSearched(MeteoAppPreferences preferences, boolean value) {
        preferences.isFirstTimeSearched_ = value;
    }

    public static void setIsLegacyFavoritesDbMigrated(MeteoAppPreferences preferences, boolean value) {
        preferences.isLegacyFavoritesDbMigrated_ = value;
    }

    public static void setIsLocationPushOnboardingInProgress(MeteoAppPreferences preferences, boolean value) {
        preferences.isLocationPushOnboardingInProgress_ = value;
    }

    public static void setLocalForecastClosedCount(MeteoAppPreferences preferences, int value) {
        preferences.localForecastClosedCount_ = value;
    }

    public static void setSeenOnboardingId(MeteoAppPreferences preferences, Q1_2 value) {
        preferences.seenOnboardingId_ = value;
    }

    public static void setVersionSinceLastStart(MeteoAppPreferences preferences, Object value) {
        preferences.versionSinceLastStart_ = value;
    }

    @Override
    public final k2_2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize is -1 until the first call, and a stored figure is returned as is, so every
        // static setter call must come before the first size query.
        int cached = memoizedSize;
        if (cached != -1) {
            return cached;
        }
        // Each check below mirrors the matching one in writeTo, field for field; if a condition
        // changes in one method it must change in the other, or the computed size will not match
        // the bytes written.
        int firstBit = bitField0_ & 1;
        int headerSize = firstBit != 0 ? com.google.protobuf.t.g0(1) : 0;
        if ((bitField0_ & 2) != 0) {
            headerSize += com.google.protobuf.t.p0(2, dailyPreviewSetting_);
        }
        if ((bitField0_ & 4) != 0) {
            headerSize += com.google.protobuf.t.p0(3, infoAlertConfigHash_);
        }
        if ((bitField0_ & 8) != 0) {
            headerSize += com.google.protobuf.t.k0(4, darkModeOption_);
        }
        // Field 5 has no presence bit; it counts only when true.
        if (isLegacyFavoritesDbMigrated_) {
            headerSize += com.google.protobuf.t.g0(5);
        }
        if ((bitField0_ & 16) != 0) {
            headerSize += com.google.protobuf.t.p0(6, initialHomePageSetting_);
        }
        if ((bitField0_ & 32) != 0) {
            headerSize += com.google.protobuf.t.g0(7);
        }
        if ((bitField0_ & 64) != 0) {
            headerSize += com.google.protobuf.t.g0(8);
        }
        if ((bitField0_ & 128) != 0) {
            headerSize += com.google.protobuf.t.p0(9, localForecastClosedCount_);
        }
        // Sums only the string bodies of field 10, without their tags.
        int listSize = 0;
        for (int index = 0; index < seenOnboardingId_.b.size(); index++) {
            listSize += GeneratedMessageV3.computeStringSizeNoTag(seenOnboardingId_.b.get(index));
        }
        // Adds one per element of field 10 for its tag, which fits in a single byte because the
        // field number is below 16. For example, three ids add 3 plus their three body sizes.
        int size = seenOnboardingId_.b.size() + headerSize + listSize;
        // Fields 11 and 13 count only when not empty, and field 12 only when nonzero, so a stored
        // empty string or 0 looks the same on the wire as no value.
        if (!GeneratedMessageV3.isStringEmpty(installVersion_)) {
            size += GeneratedMessageV3.computeStringSize(11, installVersion_);
        }
        long activation = appActivationSinceLastUpdate_;
        if (activation != 0) {
            size += com.google.protobuf.t.r0(12, activation);
        }
        if (!GeneratedMessageV3.isStringEmpty(versionSinceLastStart_)) {
            size += GeneratedMessageV3.computeStringSize(13, versionSinceLastStart_);
        }
        if ((bitField0_ & 256) != 0) {
            size += com.google.protobuf.t.g0(14);
        }
        if ((bitField0_ & 512) != 0) {
            size += com.google.protobuf.t.g0(15);
        }
        if ((bitField0_ & 1024) != 0) {
            size += com.google.protobuf.t.g0(16);
        }
        // Unknown fields are added last.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        memoizedSize = serializedSize;
        return serializedSize;
    }

    public final Q1_2 getSeenOnboardingId() {
        return seenOnboardingId_;
    }

    /**
     * Returns the String directly if that is what the field holds. Otherwise it takes the
     * ByteString's s() result and stores it back, so later calls take the first branch.
     * getVersionSinceLastStart works the same way.
     */
    public final String getInstallVersion() {
        Object obj = installVersion_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).s();
        installVersion_ = value;
        return value;
    }

    public final String getVersionSinceLastStart() {
        Object obj = versionSinceLastStart_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).s();
        versionSinceLastStart_ = value;
        return value;
    }

    public final boolean hasDarkModeOption() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean hasInitialHomePageSetting() {
        return (bitField0_ & 16) != 0;
    }

    public final boolean hasInfoAlertConfigHash() {
        return (bitField0_ & 4) != 0;
    }

    public final boolean hasLocalForecastClosedCount() {
        return (bitField0_ & 128) != 0;
    }

    @Override
    public final MeteoAppPreferencesBuilder toBuilder() {
        // The default instance needs no merge, since a fresh builder already has the same
        // all-default state.
        if (this == defaultInstance) {
            return new MeteoAppPreferencesBuilder();
        }
        MeteoAppPreferencesBuilder builder = new MeteoAppPreferencesBuilder();
        // Copies this message's fields into the new builder.
        builder.mergeFrom(this);
        return builder;
    }

    public final DarkModeOption getDarkModeOption() {
        // forNumber returns null for a number with no matching constant, and that case is reported
        // as UNRECOGNIZED; the raw number stays in darkModeOption_ and is still written.
        DarkModeOption forNumber = DarkModeOption.forNumber(darkModeOption_);
        return forNumber == null ? DarkModeOption.UNRECOGNIZED : forNumber;
    }

    public final boolean hasAreRainMapTeaserAnimationsEnabled() {
        return (bitField0_ & 64) != 0;
    }

    public final boolean hasAreWeatherIconAnimationsEnabled() {
        return (bitField0_ & 32) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the superclass comparison.
        if (!(obj instanceof MeteoAppPreferences)) {
            return super.equals(obj);
        }
        MeteoAppPreferences meteoAppPreferences = (MeteoAppPreferences) obj;
        // Each optional field is compared by presence first and by value only when both messages
        // have it. Two messages with bit 2 clear but dailyPreviewSetting_ values of 3 and 5 are
        // therefore equal. Field 5, field 10 and fields 11 to 13 are compared directly, and
        // unknown fields come last.
        if (hasIsFirstTimeSearched() != meteoAppPreferences.hasIsFirstTimeSearched()) {
            return false;
        }
        if ((hasIsFirstTimeSearched() && isFirstTimeSearched_ != meteoAppPreferences.isFirstTimeSearched_) || hasDailyPreviewSetting() != meteoAppPreferences.hasDailyPreviewSetting()) {
            return false;
        }
        if ((hasDailyPreviewSetting() && dailyPreviewSetting_ != meteoAppPreferences.dailyPreviewSetting_) || hasInfoAlertConfigHash() != meteoAppPreferences.hasInfoAlertConfigHash()) {
            return false;
        }
        if ((hasInfoAlertConfigHash() && infoAlertConfigHash_ != meteoAppPreferences.infoAlertConfigHash_) || hasDarkModeOption() != meteoAppPreferences.hasDarkModeOption()) {
            return false;
        }
        if ((hasDarkModeOption() && darkModeOption_ != meteoAppPreferences.darkModeOption_) || isLegacyFavoritesDbMigrated_ != meteoAppPreferences.isLegacyFavoritesDbMigrated_ || hasInitialHomePageSetting() != meteoAppPreferences.hasInitialHomePageSetting()) {
            return false;
        }
        if ((hasInitialHomePageSetting() && initialHomePageSetting_ != meteoAppPreferences.initialHomePageSetting_) || hasAreWeatherIconAnimationsEnabled() != meteoAppPreferences.hasAreWeatherIconAnimationsEnabled()) {
            return false;
        }
        if ((hasAreWeatherIconAnimationsEnabled() && areWeatherIconAnimationsEnabled_ != meteoAppPreferences.areWeatherIconAnimationsEnabled_) || hasAreRainMapTeaserAnimationsEnabled() != meteoAppPreferences.hasAreRainMapTeaserAnimationsEnabled()) {
            return false;
        }
        // From here the checks are nested instead of returning early; any failing test falls
        // through to a return false.
        if ((!hasAreRainMapTeaserAnimationsEnabled() || areRainMapTeaserAnimationsEnabled_ == meteoAppPreferences.areRainMapTeaserAnimationsEnabled_) && hasLocalForecastClosedCount() == meteoAppPreferences.hasLocalForecastClosedCount()) {
            if ((!hasLocalForecastClosedCount() || localForecastClosedCount_ == meteoAppPreferences.localForecastClosedCount_) && getSeenOnboardingId().equals(meteoAppPreferences.getSeenOnboardingId()) && getInstallVersion().equals(meteoAppPreferences.getInstallVersion()) && appActivationSinceLastUpdate_ == meteoAppPreferences.appActivationSinceLastUpdate_ && getVersionSinceLastStart().equals(meteoAppPreferences.getVersionSinceLastStart()) && hasAreLocationPushesForLowWarningsEnabled() == meteoAppPreferences.hasAreLocationPushesForLowWarningsEnabled()) {
                if ((!hasAreLocationPushesForLowWarningsEnabled() || areLocationPushesForLowWarningsEnabled_ == meteoAppPreferences.areLocationPushesForLowWarningsEnabled_) && hasAreLocationPushesForHighWarningsEnabled() == meteoAppPreferences.hasAreLocationPushesForHighWarningsEnabled()) {
                    if (hasAreLocationPushesForHighWarningsEnabled() && areLocationPushesForHighWarningsEnabled_ != meteoAppPreferences.areLocationPushesForHighWarningsEnabled_) {
                        return false;
                    }
                    if (hasIsLocationPushOnboardingInProgress() != meteoAppPreferences.hasIsLocationPushOnboardingInProgress()) {
                        return false;
                    }
                    if ((!hasIsLocationPushOnboardingInProgress() || isLocationPushOnboardingInProgress_ == meteoAppPreferences.isLocationPushOnboardingInProgress_) && getUnknownFields().equals(meteoAppPreferences.getUnknownFields())) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // memoizedHashCode is 0 until computed, so a hash that itself comes out as 0 is recomputed
        // on every call. As with the size, the hash must not be requested before the setters have
        // run.
        int cached = memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // The seed is the descriptor's hash plus 779; each present field then mixes in its field
        // number and its value.
        int hashCode = MeteoAppPreferencesProto.descriptor.hashCode() + 779;
        // The presence checks match those in equals, so messages that equals treats as equal, such
        // as two with bit 2 clear and different dailyPreviewSetting_ values, get the same hash.
        if (hasIsFirstTimeSearched()) {
            hashCode = x_2.C(hashCode, 37, 1, 53) + M1_2.b(isFirstTimeSearched_);
        }
        if (hasDailyPreviewSetting()) {
            hashCode = x_2.C(hashCode, 37, 2, 53) + dailyPreviewSetting_;
        }
        if (hasInfoAlertConfigHash()) {
            hashCode = x_2.C(hashCode, 37, 3, 53) + infoAlertConfigHash_;
        }
        if (hasDarkModeOption()) {
            hashCode = x_2.C(hashCode, 37, 4, 53) + darkModeOption_;
        }
        // Field 5 is always mixed in, whether true or false, with no presence test.
        int hash = M1_2.b(isLegacyFavoritesDbMigrated_) + x_2.C(hashCode, 37, 5, 53);
        if (hasInitialHomePageSetting()) {
            hash = initialHomePageSetting_ + x_2.C(hash, 37, 6, 53);
        }
        if (hasAreWeatherIconAnimationsEnabled()) {
            hash = M1_2.b(areWeatherIconAnimationsEnabled_) + x_2.C(hash, 37, 7, 53);
        }
        if (hasAreRainMapTeaserAnimationsEnabled()) {
            hash = M1_2.b(areRainMapTeaserAnimationsEnabled_) + x_2.C(hash, 37, 8, 53);
        }
        if (hasLocalForecastClosedCount()) {
            hash = localForecastClosedCount_ + x_2.C(hash, 37, 9, 53);
        }
        // Field 10 contributes only when it has elements.
        if (seenOnboardingId_.b.size() > 0) {
            hash = seenOnboardingId_.hashCode() + x_2.C(hash, 37, 10, 53);
        }
        // Fields 11, 12 and 13 are always mixed in. For 12 and 13 the step is written out:
        // multiply by 37, add the field number, multiply by 53, then add the hash of the value.
        int partialHash = M1_2.c(appActivationSinceLastUpdate_) + ((getInstallVersion().hashCode() + x_2.C(hash, 37, 11, 53)) * 37 + 12) * 53;
        int tailHash = getVersionSinceLastStart().hashCode() + (partialHash * 37 + 13) * 53;
        if (hasAreLocationPushesForLowWarningsEnabled()) {
            tailHash = M1_2.b(areLocationPushesForLowWarningsEnabled_) + x_2.C(tailHash, 37, 14, 53);
        }
        if (hasAreLocationPushesForHighWarningsEnabled()) {
            tailHash = M1_2.b(areLocationPushesForHighWarningsEnabled_) + x_2.C(tailHash, 37, 15, 53);
        }
        if (hasIsLocationPushOnboardingInProgress()) {
            tailHash = M1_2.b(isLocationPushOnboardingInProgress_) + x_2.C(tailHash, 37, 16, 53);
        }
        // The hash of the unknown fields is added after a final multiply by 29.
        int result = getUnknownFields().hashCode() + (tailHash * 29);
        memoizedHashCode = result;
        return result;
    }

    @Override
    public final y1_2 internalGetFieldAccessorTable() {
        y1_2 table = MeteoAppPreferencesProto.fieldAccessorTable;
        // On every call, passes the message and builder classes to the shared table's c before
        // returning the table.
        table.c(MeteoAppPreferences.class, MeteoAppPreferencesBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, so the first call stores 1 and returns true.
        byte initialized = memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Object newInstance(z1_2 unused) {
        return new MeteoAppPreferences();
    }

    @Override
    public final j2 newBuilderForType(n1_2 parent) {
        // Clears the presence bits and resets the list and both strings on the new builder, so it
        // starts out empty.
        MeteoAppPreferencesBuilder meteoAppPreferencesBuilder = new MeteoAppPreferencesBuilder(parent);
        meteoAppPreferencesBuilder.bitField0_ = 0;
        meteoAppPreferencesBuilder.seenOnboardingId_ = Q1_2.c;
        meteoAppPreferencesBuilder.installVersion_ = "";
        meteoAppPreferencesBuilder.versionSinceLastStart_ = "";
        return meteoAppPreferencesBuilder;
    }

    @Override
    public final j2 newBuilderForType() {
        // Goes through toBuilder, which returns a fresh builder for the default instance.
        return defaultInstance.toBuilder();
    }

    @Override
    public final void writeTo(com.google.protobuf.t output) {
        // Writes the fields in ascending field-number order, each under the same condition
        // getSerializedSize uses, then the unknown fields. A field whose bit is clear is skipped
        // even if it holds a nonzero value.
        if ((bitField0_ & 1) != 0) {
            output.H0(1, isFirstTimeSearched_);
        }
        if ((bitField0_ & 2) != 0) {
            output.Q0(2, dailyPreviewSetting_);
        }
        if ((bitField0_ & 4) != 0) {
            output.Q0(3, infoAlertConfigHash_);
        }
        if ((bitField0_ & 8) != 0) {
            output.Q0(4, darkModeOption_);
        }
        if (isLegacyFavoritesDbMigrated_) {
            output.H0(5, isLegacyFavoritesDbMigrated_);
        }
        if ((bitField0_ & 16) != 0) {
            output.Q0(6, initialHomePageSetting_);
        }
        if ((bitField0_ & 32) != 0) {
            output.H0(7, areWeatherIconAnimationsEnabled_);
        }
        if ((bitField0_ & 64) != 0) {
            output.H0(8, areRainMapTeaserAnimationsEnabled_);
        }
        if ((bitField0_ & 128) != 0) {
            output.Q0(9, localForecastClosedCount_);
        }
        // Each element of field 10 gets its own tagged entry, in list order.
        for (int index = 0; index < seenOnboardingId_.b.size(); index++) {
            GeneratedMessageV3.writeString(output, 10, seenOnboardingId_.b.get(index));
        }
        if (!GeneratedMessageV3.isStringEmpty(installVersion_)) {
            GeneratedMessageV3.writeString(output, 11, installVersion_);
        }
        long activation = appActivationSinceLastUpdate_;
        // Zero is not written, which matches the size count.
        if (activation != 0) {
            output.c1(12, activation);
        }
        if (!GeneratedMessageV3.isStringEmpty(versionSinceLastStart_)) {
            GeneratedMessageV3.writeString(output, 13, versionSinceLastStart_);
        }
        if ((bitField0_ & 256) != 0) {
            output.H0(14, areLocationPushesForLowWarningsEnabled_);
        }
        if ((bitField0_ & 512) != 0) {
            output.H0(15, areLocationPushesForHighWarningsEnabled_);
        }
        if ((bitField0_ & 1024) != 0) {
            output.H0(16, isLocationPushOnboardingInProgress_);
        }
        getUnknownFields().writeTo(output);
    }

    public final long getAppActivationSinceLastUpdate() {
        return appActivationSinceLastUpdate_;
    }

    public final boolean getAreLocationPushesForHighWarningsEnabled() {
        return areLocationPushesForHighWarningsEnabled_;
    }

    public final boolean getAreLocationPushesForLowWarningsEnabled() {
        return areLocationPushesForLowWarningsEnabled_;
    }

    public final boolean getAreRainMapTeaserAnimationsEnabled() {
        return areRainMapTeaserAnimationsEnabled_;
    }

    public final boolean getAreWeatherIconAnimationsEnabled() {
        return areWeatherIconAnimationsEnabled_;
    }

    /**
     * Like the other plain getters, this returns the stored value whether or not its presence bit
     * is set; use the matching has method to tell an unset field from a stored 0 or false.
     */
    public final int getDailyPreviewSetting() {
        return dailyPreviewSetting_;
    }

    public final int getInfoAlertConfigHash() {
        return infoAlertConfigHash_;
    }

    public final int getInitialHomePageSetting() {
        return initialHomePageSetting_;
    }

    public final boolean getIsFirstTimeSearched() {
        return isFirstTimeSearched_;
    }

    public final boolean getIsLegacyFavoritesDbMigrated() {
        return isLegacyFavoritesDbMigrated_;
    }

    public final boolean getIsLocationPushOnboardingInProgress() {
        return isLocationPushOnboardingInProgress_;
    }

    public final int getLocalForecastClosedCount() {
        return localForecastClosedCount_;
    }

    /**
     * Bits 256, 512 and 1024 track fields 14, 15 and 16.
     */
    public final boolean hasAreLocationPushesForHighWarningsEnabled() {
        return (bitField0_ & 512) != 0;
    }

    public final boolean hasAreLocationPushesForLowWarningsEnabled() {
        return (bitField0_ & 256) != 0;
    }

    public final boolean hasDailyPreviewSetting() {
        return (bitField0_ & 2) != 0;
    }

    public final boolean hasIsFirstTimeSearched() {
        return (bitField0_ & 1) != 0;
    }

    public final boolean hasIsLocationPushOnboardingInProgress() {
        return (bitField0_ & 1024) != 0;
    }
}
