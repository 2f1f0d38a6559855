/*
 * Holds one stored widget entry as a protobuf message built on GeneratedMessageV3: a location id,
 * a city name, a last-update time, an optional warning icon info message, a list of
 * DailyWidgetForecast rows and a current-location flag. Code outside the class fills the raw
 * fields through the static setters. The string fields may hold a String or a ByteString, and the
 * getters turn a ByteString into a String on first read. writeTo and getSerializedSize walk the
 * same fields in the same order with the same skip rules, and equals and hashCode cover those
 * fields plus unknown fields. One shared defaultInstance and one parser are created in the static
 * block.
 */
package ch.srf.news.domain.gen.model;

import proto.DailyForecastWidgetStoreBuilder;
import proto.DailyForecastWidgetStoreParser;
import proto.WidgetStoreProto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.k2_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.r2_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class DailyForecastWidgetStore extends GeneratedMessageV3 implements r2_2 {
    private static final long serialVersionUID = 0L;

    /**
     * Bit 0x1 marks weatherWarningIconInfo_ as present. hasWeatherWarningIconInfo, writeTo and
     * getSerializedSize test this bit, not whether the field is null.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString. It is volatile so that the String the getter stores
     * in place of a ByteString is seen by other threads.
     */
    private volatile Object geoLocationId_;
    private volatile Object cityName_;
    /**
     * writeTo emits this list in its own order, each element as a separate field 7 entry.
     */
    private List<DailyWidgetForecast> dailyWidgetForecasts_;
    /**
     * May be null. getWeatherWarningIconInfo then returns the DailyWeatherWarningIconInfo default
     * instance, so presence can only be read through bitField0_.
     */
    private DailyWeatherWarningIconInfo weatherWarningIconInfo_;
    private long lastUpdatedMillis_;
    private boolean isCurrentLocation_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized;

    /**
     * After super(builder), this constructor resets the strings, time and flag to their defaults
     * and copies no field values from the builder itself.
     */
    public DailyForecastWidgetStore(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.geoLocationId_       = "";
        this.lastUpdatedMillis_   = 0L;
        this.cityName_            = "";
        this.isCurrentLocation_   = false;
        this.memoizedIsInitialized = (byte)-1;
    }

    /**
     * Used for defaultInstance and newInstance. The list starts as an empty immutable list, so
     * size, get and equals work on it without null checks.
     */
    private DailyForecastWidgetStore() {
        this.geoLocationId_           = "";
        this.cityName_                = "";
        this.dailyWidgetForecasts_    = Collections.emptyList();
        this.memoizedIsInitialized    = (byte)-1;
    }

    // Static access to the raw fields.
    public static int getBitField0(DailyForecastWidgetStore store) { return store.bitField0_;}
    public static Object getRawCityName(DailyForecastWidgetStore store) { return store.cityName_;}
    public static List getDailyWidgetForecasts(DailyForecastWidgetStore store) { return store.dailyWidgetForecasts_;}
    public static Object getRawGeoLocationId(DailyForecastWidgetStore store) { return store.geoLocationId_;}
    /**
     * The setters write fields directly and do not reset memoizedSize or memoizedHashCode. They
     * must therefore run before the first getSerializedSize or hashCode call, or those caches keep
     * the old values.
     */
    public static void setBitField0(DailyForecastWidgetStore store, int value) { store.bitField0_ = value;}
    /**
     * The value must be a String or a ByteString. Any other type makes getCityName throw
     * ClassCastException.
     */
    public static void setCityName(DailyForecastWidgetStore store, Object value) { store.cityName_ = value;}
    /**
     * The list is stored by reference, so later changes to it show up in writeTo, equals and
     * hashCode.
     */
    public static void setDailyWidgetForecasts(DailyForecastWidgetStore store, List value) { store.dailyWidgetForecasts_ = value;}
    public static void setGeoLocationId(DailyForecastWidgetStore store, Object value) { store.geoLocationId_ = value;}
    public static void setIsCurrentLocation(DailyForecastWidgetStore store, boolean value) { store.isCurrentLocation_ = value;}
    public static void setLastUpdatedMillis(DailyForecastWidgetStore store, long value) { store.lastUpdatedMillis_ = value;}
    /**
     * Setting the info does not set bit 0x1. Without setBitField0(store, bits | 1),
     * hasWeatherWarningIconInfo stays false and the info is neither written nor counted.
     */
    public static void setWeatherWarningIconInfo(DailyForecastWidgetStore store, DailyWeatherWarningIconInfo value) { store.weatherWarningIconInfo_ = value;}

    /**
     * Built by the private constructor, so it has empty strings, zero time, no bits set and an
     * empty list.
     */
    public static final DailyForecastWidgetStore defaultInstance;
    public static final DailyForecastWidgetStoreParser parser;
    static {
        defaultInstance = new DailyForecastWidgetStore();
        parser = new DailyForecastWidgetStoreParser();
    }

    @Override
    public final k2_2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // toBuilder on defaultInstance skips merging, so this returns an empty builder.
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(n1_2 parent) {
        // The parent-linked builder starts from empty strings and an empty list. When the global
        // field-builder flag is on, the nested-message and list field builders are created
        // eagerly.
        DailyForecastWidgetStoreBuilder builder = new DailyForecastWidgetStoreBuilder(parent);
        builder.geoLocationId_ = "";
        builder.cityName_ = "";
        builder.dailyWidgetForecasts_ = Collections.emptyList();
        if (alwaysUsesFieldBuilders()) {
            builder.getWeatherWarningIconInfoFieldBuilder();
            builder.getDailyWidgetForecastsFieldBuilder();
        }
        return builder;
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean result;
        if (obj == this) return true;

        // Objects of any other type are handed to GeneratedMessageV3's equals.
        if (!(obj instanceof DailyForecastWidgetStore)) return super.equals(obj);
        final DailyForecastWidgetStore that = (DailyForecastWidgetStore) obj;

        // thisFields.geoLocationId == thatFields.geoLocationId
        result = this.getGeoLocationId().equals(that.getGeoLocationId());
        if (!result) return false;

        // thisFields.lastUpdatedMillis == thatFields.lastUpdatedMillis
        if (this.lastUpdatedMillis_ != that.lastUpdatedMillis_) return false;

        // thisFields.cityName == thatFields.cityName
        result = this.getCityName().equals(that.getCityName());
        if (!result) return false;

        // thisFields.weatherWarningIconInfo == thatFields.weatherWarningIconInfo
        result = (this.hasWeatherWarningIconInfo() == that.hasWeatherWarningIconInfo());
        if (!result) return false;
        if (this.hasWeatherWarningIconInfo() && !this.getWeatherWarningIconInfo().equals(that.getWeatherWarningIconInfo())) return false;

        // thisFields.dailyWidgetForecasts == thatFields.dailyWidgetForecasts
        result = this.dailyWidgetForecasts_.equals(that.dailyWidgetForecasts_);
        if (!result) return false;

        // thisFields.isCurrentLocation == thatFields.isCurrentLocation
        if ( this.isCurrentLocation_ != that.isCurrentLocation_) return false;

        // Two stores with equal known fields still differ if their unknown fields differ.
        result = this.getUnknownFields().equals(that.getUnknownFields());
        return result;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared table's reflection accessors are bound to this class and its builder on each
        // call before the table is returned.
        final GeneratedMessageV3.FieldAccessorTable ft = WidgetStoreProto.dailyForecastWidgetStoreFieldAccessorTable;
        ft.ensureFieldAccessorsInitialized(DailyForecastWidgetStore.class, DailyForecastWidgetStoreBuilder.class);
        return ft;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked and 0 is never stored here, so every call returns true.
        final byte isInit = this.memoizedIsInitialized;
        if (isInit == 1) return true;
        if (isInit == 0) return false;

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DailyForecastWidgetStore();
    }

    /**
     * Example: a ByteString with the UTF-8 bytes of "Bern" returns "Bern" and stores it back into
     * cityName_, so later calls skip decoding.
     */
    public final String getCityName() {
        final Object ref = this.cityName_;

        if (ref instanceof String) return (String)ref;
        ByteString s = (ByteString) ref;
        final String s1 = s.toStringUtf8();
        this.cityName_ = s1;
        return s1;
    }

    public final int getDailyWidgetForecastsCount() { return this.dailyWidgetForecasts_.size(); }

    public final List<DailyWidgetForecast> getDailyWidgetForecastsList() { return this.dailyWidgetForecasts_; }

    public final String getGeoLocationId() {
        final Object ref = geoLocationId_;
        if (ref instanceof String) return (String) ref;

        ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        geoLocationId_ = s;
        return s;
    }

    public final boolean isCurrentLocation() {
        return this.isCurrentLocation_;
    }

    public final long getLastUpdatedMillis() { return this.lastUpdatedMillis_; }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // field no. 3
        if (!GeneratedMessageV3.isStringEmpty(this.geoLocationId_)) {
            GeneratedMessageV3.writeString(output, 3, geoLocationId_);
        }
        // field no. 4
        if (this.lastUpdatedMillis_ != 0L) {
            output.c1(4, lastUpdatedMillis_);
        }
        // field no. 5
        if (!GeneratedMessageV3.isStringEmpty(this.cityName_)) {
            GeneratedMessageV3.writeString(output, 5, cityName_);
        }
        // field no. 6
        if ( (bitField0_ & 0x1) != 0) {
            output.S0(6, this.getWeatherWarningIconInfo());
        }

        // field no. 7
        for (int i = 0; i < this.dailyWidgetForecasts_.size(); ++i) {
            output.S0(7, this.dailyWidgetForecasts_.get(i));
        }

        // field no. 9
        if (this.isCurrentLocation_) {
            output.writeBool(9, this.isCurrentLocation_);
        }
        this.getUnknownFields().writeTo(output);
    }

    public final DailyWeatherWarningIconInfo getWeatherWarningIconInfo() {
        DailyWeatherWarningIconInfo info = this.weatherWarningIconInfo_;
        if (info == null) info = DailyWeatherWarningIconInfo.defaultInstance;
        return info;
    }

    public final boolean hasWeatherWarningIconInfo() { return (bitField0_ & 0x1) != 0;}

    @Override
    public final DailyForecastWidgetStoreBuilder toBuilder() {
        DailyForecastWidgetStoreBuilder builder;
        if (this == defaultInstance){
             builder = new DailyForecastWidgetStoreBuilder();
        } else {
            builder = new DailyForecastWidgetStoreBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }


    @Override
    public final int getSerializedSize() {
        // -1 means the size is not yet computed. Each condition below must match writeTo exactly,
        // or the cached size disagrees with the bytes written.
        int result = this.memoizedSize;
        if (result != -1) return result;

        int size = 0;
        // field no. 3
        if (!GeneratedMessageV3.isStringEmpty(this.geoLocationId_)) {
            size += GeneratedMessageV3.computeStringSize(3, geoLocationId_);
        }
        // field no. 4
        if (this.lastUpdatedMillis_ != 0L) {
            size += CodedOutputStream.D0(4, lastUpdatedMillis_);
        }
        // field no. 5
        if (!GeneratedMessageV3.isStringEmpty(this.cityName_)) {
            size += GeneratedMessageV3.computeStringSize(5, cityName_);
        }
        // field no. 6
        if ( (bitField0_ & 0x1) != 0) {
            size += CodedOutputStream.s0(6, this.getWeatherWarningIconInfo());
        }
        // field no. 7
        for (int i = 0; i < this.dailyWidgetForecasts_.size(); ++i) {
            size += CodedOutputStream.s0(7, this.dailyWidgetForecasts_.get(i));
        }

        // field no. 9
        if (this.isCurrentLocation_) {
            // The flag is counted only when true, matching writeTo.
            size += CodedOutputStream.g0(9);
        }

        size += this.getUnknownFields().getSerializedSize();

        result = size;
        this.memoizedSize = result;
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means the hash is not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        int result = this.memoizedHashCode;
        if (result != 0) return result;

        // Seeding with the descriptor's hash mixes the message type into the result.
        result = (19 * 41 + WidgetStoreProto.dailyForecastWidgetStoreDescriptor.hashCode());

        // field no. 3
        result = (37 * result + 3);
        // Strings, time and flag are mixed in unconditionally, while fields 6 and 7 are added only
        // when present or non-empty.
        result = (53 * result + this.getGeoLocationId().hashCode());

        // field no. 4
        result = (37 * result + 4);
        result = (53 * result + Internal.hashLong(this.lastUpdatedMillis_));

        // field no. 5
        result = (37 * result + 5);
        result = (53 * result + this.getCityName().hashCode());

        // field no. 6
        if (this.hasWeatherWarningIconInfo() ) {
            result = (37 * result + 6);
            result = (53 * result + this.getWeatherWarningIconInfo().hashCode());
        }

        // field no. 7
        if (this.getDailyWidgetForecastsCount() > 0) {
            result = (37 * result + 7);
            result = (53 * result + this.getDailyWidgetForecastsList().hashCode());
        }

        // field no. 9
        result = (37 * result + 9);
        result = (53 * result + Internal.hashBoolean(this.isCurrentLocation_));

        result = (29 * result + this.getUnknownFields().hashCode());
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Returns the global GeneratedMessageV3 flag, which newBuilderForType(parent) checks.
     */
    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Returns the same global flag as alwaysUsesFieldBuilders.
     */
    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
}
