/*
 * A protobuf message that holds the cached hourly forecast for one widget location: a location id
 * and name, an update time, current symbol and temperature, min and max temperatures, an optional
 * warning-icon message and a list of HourlyWidgetForecast entries. Getters read the private fields
 * and decode string fields from ByteString on first access. writeTo and getSerializedSize walk the
 * same fields in the same field-number order and skip proto3 default values, so the two must
 * change together. Size and hash are cached in inherited fields, so any change made through the
 * static setters after the first size or hash call leaves those cached values stale.
 */
package ch.srf.news.domain.gen.model;

import androidx.fragment.app.x_2;

import weatherproto.HourlyForecastWidgetProto;
import weatherproto.HourlyForecastWidgetStoreBuilder;
import weatherproto.HourlyForecastWidgetStoreParser;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.j2;
import com.google.protobuf.k2_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.r2_2;
import com.google.protobuf.y1_2;
import com.google.protobuf.z1_2;

import java.util.Collections;
import java.util.List;

public final class HourlyForecastWidgetStore extends GeneratedMessageV3 implements r2_2 {
    public static final HourlyForecastWidgetStore DEFAULT_INSTANCE = new HourlyForecastWidgetStore();
    public static final HourlyForecastWidgetStoreParser PARSER = new HourlyForecastWidgetStoreParser();
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 marks weatherWarningIconInfo_ as present; no other bit is read in this class.
     */
    private int bitField0_;
    /**
     * Holds either a String or a UTF-8 ByteString; getCityName replaces a ByteString with its
     * decoded String, and volatile lets other threads see that replacement.
     */
    private volatile Object cityName_ = "";
    private int currentSymbolCodeValue_ = 0;
    private int currentTemperature_ = 0;
    private volatile Object geoLocationId_ = "";
    /**
     * The default constructor sets this to an immutable empty list, so the size loops and getters
     * do not meet null on the default path.
     */
    private List<HourlyWidgetForecast> hourlyWidgetForecasts_;
    private boolean isCurrentLocation_ = false;
    private long lastUpdatedMillis_ = 0;
    /**
     * -1 means not yet checked, 0 false and 1 true; with no required fields, isInitialized only
     * ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private int maxTemp_ = 0;
    private int minTemp_ = 0;
    /**
     * Null until set; presence is tracked by bitField0_, and getWeatherWarningIconInfo returns the
     * default instance in place of null.
     */
    private HourlyWeatherWarningIconInfo weatherWarningIconInfo_;

    /**
     * These static helpers read and write private fields directly, bypassing the getters, so a
     * string field may come back as an undecoded ByteString and a list passed in is stored by
     * reference.
     */
    public static int bitField0Of(HourlyForecastWidgetStore store) {
        return store.bitField0_;
    }

    public static Object cityNameOf(HourlyForecastWidgetStore store) {
        return store.cityName_;
    }

    public static Object geoLocationIdOf(HourlyForecastWidgetStore store) {
        return store.geoLocationId_;
    }

    public static List hourlyWidgetForecastsOf(HourlyForecastWidgetStore store) {
        return store.hourlyWidgetForecasts_;
    }

    public static void setBitField0(HourlyForecastWidgetStore store, int bitField0) {
        store.bitField0_ = bitField0;
    }

    public static void setCityName(HourlyForecastWidgetStore store, Object cityName) {
        store.cityName_ = cityName;
    }

    public static void setCurrentSymbolCodeValue(HourlyForecastWidgetStore store, int currentSymbolCodeValue) {
        store.currentSymbolCodeValue_ = currentSymbolCodeValue;
    }

    public static void setCurrentTemperature(HourlyForecastWidgetStore store, int currentTemperature) {
        store.currentTemperature_ = currentTemperature;
    }

    public static void setGeoLocationId(HourlyForecastWidgetStore store, Object geoLocationId) {
        store.geoLocationId_ = geoLocationId;
    }

    public static void setHourlyWidgetForecasts(HourlyForecastWidgetStore store, List hourlyWidgetForecasts) {
        store.hourlyWidgetForecasts_ = hourlyWidgetForecasts;
    }

    public static void setIsCurrentLocation(HourlyForecastWidgetStore store, boolean isCurrentLocation) {
        store.isCurrentLocation_ = isCurrentLocation;
    }

    public static void setLastUpdatedMillis(HourlyForecastWidgetStore store, long lastUpdatedMillis) {
        store.lastUpdatedMillis_ = lastUpdatedMillis;
    }

    public static void setMaxTemp(HourlyForecastWidgetStore store, int maxTemp) {
        store.maxTemp_ = maxTemp;
    }

    public static void setMinTemp(HourlyForecastWidgetStore store, int minTemp) {
        store.minTemp_ = minTemp;
    }

    public static void setWeatherWarningIconInfo(HourlyForecastWidgetStore store, HourlyWeatherWarningIconInfo weatherWarningIconInfo) {
        store.weatherWarningIconInfo_ = weatherWarningIconInfo;
    }

    /**
     * Both return the same shared GeneratedMessageV3 flag; when it is set,
     * newBuilderForType(parent) creates the nested field builders eagerly.
     */
    public static boolean alwaysUseFieldBuildersEnabled() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final j2 newBuilderForType() {
        // toBuilder on DEFAULT_INSTANCE skips merging, so this returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    private HourlyForecastWidgetStore() {
        this.geoLocationId_ = "";
        this.cityName_ = "";
        // Both DEFAULT_INSTANCE and newInstance are built here, so every fresh message starts with
        // an empty list.
        this.hourlyWidgetForecasts_ = Collections.emptyList();
    }

    public HourlyForecastWidgetStore(m1_2 builder) {
        super(builder);
    }

    @Override
    public final Object newInstance(z1_2 unused) {
        // The argument is ignored; the result is a new all-default message.
        return new HourlyForecastWidgetStore();
    }

    @Override
    public final y1_2 internalGetFieldAccessorTable() {
        y1_2 table = HourlyForecastWidgetProto.hourlyForecastWidgetStoreFieldAccessorTable;
        // The same shared table object is returned on every call, after this class and its builder
        // class are passed to it.
        table.c(HourlyForecastWidgetStore.class, HourlyForecastWidgetStoreBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Nothing can fail the check, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Fields go out in ascending field number; empty strings, zeros and false are omitted, so
        // an all-default message writes only its unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(this.geoLocationId_)) {
            GeneratedMessageV3.writeString(output, 3, this.geoLocationId_);
        }
        long lastUpdatedMillis = this.lastUpdatedMillis_;
        if (lastUpdatedMillis != 0) {
            output.c1(4, lastUpdatedMillis);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.cityName_)) {
            GeneratedMessageV3.writeString(output, 5, this.cityName_);
        }
        boolean isCurrentLocation = this.isCurrentLocation_;
        // Written only when true, so the value passed here is always true.
        if (isCurrentLocation) {
            output.writeBool(7, isCurrentLocation);
        }
        int currentSymbolCodeValue = this.currentSymbolCodeValue_;
        if (currentSymbolCodeValue != 0) {
            output.Q0(8, currentSymbolCodeValue);
        }
        int currentTemperature = this.currentTemperature_;
        if (currentTemperature != 0) {
            output.Q0(9, currentTemperature);
        }
        int minTemp = this.minTemp_;
        if (minTemp != 0) {
            output.Q0(10, minTemp);
        }
        int maxTemp = this.maxTemp_;
        if (maxTemp != 0) {
            output.Q0(11, maxTemp);
        }
        // Presence comes from the bit, not from a null check, and the getter supplies the default
        // instance if the field is null.
        if ((this.bitField0_ & 1) != 0) {
            output.S0(12, getWeatherWarningIconInfo());
        }
        // Each element is written as its own field-13 entry in list order; an empty list writes
        // nothing.
        for (int index = 0; index < this.hourlyWidgetForecasts_.size(); index++) {
            output.S0(13, this.hourlyWidgetForecasts_.get(index));
        }
        // Unknown fields kept from parsing go out last, so they survive a parse and write round
        // trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int computeStringSize;
        // -1 means not yet computed; once stored, this value is returned without looking at the
        // fields again.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // computeStringSize collects the size of every field, not only strings; each branch
        // mirrors a condition in writeTo, and a mismatch would make the precomputed size differ
        // from the bytes written.
        if (GeneratedMessageV3.isStringEmpty(this.geoLocationId_)) {
            computeStringSize = 0;
        } else {
            computeStringSize = GeneratedMessageV3.computeStringSize(3, this.geoLocationId_) + 0;
        }
        long lastUpdatedMillis = this.lastUpdatedMillis_;
        if (lastUpdatedMillis != 0) {
            computeStringSize += CodedOutputStream.D0(4, lastUpdatedMillis);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.cityName_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.cityName_);
        }
        if (this.isCurrentLocation_) {
            // Only the field number is passed, because the value is fixed at true whenever this
            // branch runs.
            computeStringSize += CodedOutputStream.g0(7);
        }
        int currentSymbolCodeValue = this.currentSymbolCodeValue_;
        if (currentSymbolCodeValue != 0) {
            computeStringSize += CodedOutputStream.p0(8, currentSymbolCodeValue);
        }
        int currentTemperature = this.currentTemperature_;
        if (currentTemperature != 0) {
            computeStringSize += CodedOutputStream.p0(9, currentTemperature);
        }
        int minTemp = this.minTemp_;
        if (minTemp != 0) {
            computeStringSize += CodedOutputStream.p0(10, minTemp);
        }
        int maxTemp = this.maxTemp_;
        if (maxTemp != 0) {
            computeStringSize += CodedOutputStream.p0(11, maxTemp);
        }
        if ((this.bitField0_ & 1) != 0) {
            // Uses the same presence bit as writeTo, so an absent message adds nothing.
            computeStringSize += CodedOutputStream.s0(12, getWeatherWarningIconInfo());
        }
        for (int index = 0; index < this.hourlyWidgetForecasts_.size(); index++) {
            computeStringSize += CodedOutputStream.s0(13, this.hourlyWidgetForecasts_.get(index));
        }
        // Unknown fields are added last, mirroring writeTo.
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final j2 newBuilderForType(n1_2 parent) {
        HourlyForecastWidgetStoreBuilder builder = new HourlyForecastWidgetStoreBuilder(parent);
        // The builder starts with the same defaults as the private constructor.
        builder.geoLocationId_ = "";
        builder.cityName_ = "";
        builder.hourlyWidgetForecasts_ = Collections.emptyList();
        // With the flag set, the builders for the nested message and the list are created now
        // instead of on first use.
        if (alwaysUseFieldBuildersEnabled()) {
            builder.getWeatherWarningIconInfoFieldBuilder();
            builder.getHourlyWidgetForecastsFieldBuilder();
        }
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HourlyForecastWidgetStore)) {
            // A different type falls through to the superclass comparison.
            return super.equals(obj);
        }
        HourlyForecastWidgetStore hourlyForecastWidgetStore = (HourlyForecastWidgetStore) obj;
        // Scalars and strings are compared first, then only whether each side has the warning
        // info.
        if (!getGeoLocationId().equals(hourlyForecastWidgetStore.getGeoLocationId()) || getLastUpdatedMillis() != hourlyForecastWidgetStore.getLastUpdatedMillis() || !getCityName().equals(hourlyForecastWidgetStore.getCityName()) || isCurrentLocation() != hourlyForecastWidgetStore.isCurrentLocation() || getCurrentSymbolCodeValue() != hourlyForecastWidgetStore.getCurrentSymbolCodeValue() || getCurrentTemperature() != hourlyForecastWidgetStore.getCurrentTemperature() || getMinTemp() != hourlyForecastWidgetStore.getMinTemp() || getMaxTemp() != hourlyForecastWidgetStore.getMaxTemp() || hasWeatherWarningIconInfo() != hourlyForecastWidgetStore.hasWeatherWarningIconInfo()) {
            return false;
        }
        // The nested message is compared only when both sides have it; the list is compared
        // element by element in order, then the unknown fields.
        if ((hasWeatherWarningIconInfo() && !getWeatherWarningIconInfo().equals(hourlyForecastWidgetStore.getWeatherWarningIconInfo())) || !getHourlyWidgetForecastsList().equals(hourlyForecastWidgetStore.getHourlyWidgetForecastsList()) || !getUnknownFields().equals(hourlyForecastWidgetStore.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a message whose real hash is 0 is recomputed on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field step multiplies by 37, adds the field number, multiplies by 53 and adds the
        // field's hash, so swapping two fields' values changes the result.
        int hash = HourlyForecastWidgetProto.hourlyForecastWidgetStoreDescriptor.hashCode() + 779;
        hash = (hash * 37 + 3) * 53 + getGeoLocationId().hashCode();
        hash = (hash * 37 + 4) * 53 + Internal.hashLong(getLastUpdatedMillis());
        hash = (hash * 37 + 5) * 53 + getCityName().hashCode();
        hash = (hash * 37 + 7) * 53 + Internal.hashBoolean(isCurrentLocation());
        hash = (hash * 37 + 8) * 53 + getCurrentSymbolCodeValue();
        hash = (hash * 37 + 9) * 53 + getCurrentTemperature();
        hash = (hash * 37 + 10) * 53 + getMinTemp();
        hash = (hash * 37 + 11) * 53 + getMaxTemp();
        // The optional message and the list mix in only when present or non-empty, which keeps the
        // hash consistent with equals for absent fields and empty lists.
        if (hasWeatherWarningIconInfo()) {
            hash = x_2.C(hash, 37, 12, 53) + getWeatherWarningIconInfo().hashCode();
        }
        if (getHourlyWidgetForecastsCount() > 0) {
            hash = x_2.C(hash, 37, 13, 53) + getHourlyWidgetForecastsList().hashCode();
        }
        // The unknown fields' hash is added after the running hash is multiplied by 29.
        int hashCode = getUnknownFields().hashCode() + hash * 29;
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public final String getGeoLocationId() {
        // A ByteString from parsing is decoded once as UTF-8 and the String replaces it in the
        // field, so later calls take the first branch.
        Object obj = this.geoLocationId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).toStringUtf8();
        this.geoLocationId_ = value;
        return value;
    }

    public final long getLastUpdatedMillis() {
        return this.lastUpdatedMillis_;
    }

    public final String getCityName() {
        Object obj = this.cityName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).toStringUtf8();
        this.cityName_ = value;
        return value;
    }

    public final boolean isCurrentLocation() {
        return this.isCurrentLocation_;
    }

    public final int getCurrentSymbolCodeValue() {
        return this.currentSymbolCodeValue_;
    }

    public final int getCurrentTemperature() {
        return this.currentTemperature_;
    }

    public final int getMinTemp() {
        return this.minTemp_;
    }

    public final int getMaxTemp() {
        return this.maxTemp_;
    }

    public final boolean hasWeatherWarningIconInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    public final HourlyWeatherWarningIconInfo getWeatherWarningIconInfo() {
        HourlyWeatherWarningIconInfo hourlyWeatherWarningIconInfo = this.weatherWarningIconInfo_;
        // Never returns null, so callers must use hasWeatherWarningIconInfo to tell an unset value
        // from a default one.
        return hourlyWeatherWarningIconInfo == null ? HourlyWeatherWarningIconInfo.DEFAULT_INSTANCE : hourlyWeatherWarningIconInfo;
    }

    public final List<HourlyWidgetForecast> getHourlyWidgetForecastsList() {
        // Returns the stored list itself, which for a default message is the immutable empty list.
        return this.hourlyWidgetForecasts_;
    }

    public final int getHourlyWidgetForecastsCount() {
        return this.hourlyWidgetForecasts_.size();
    }

    @Override
    public final k2_2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final HourlyForecastWidgetStoreBuilder toBuilder() {
        HourlyForecastWidgetStoreBuilder builder;
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            builder = new HourlyForecastWidgetStoreBuilder();
        } else {
            builder = new HourlyForecastWidgetStoreBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }
}
