/*
 * A protobuf message for one hourly entry in HourlyForecastWidgetStore's forecast list, holding an
 * hour string, max temperature, symbol code, rainfall total and date string under field numbers 1
 * to 5. Strings are held as String or ByteString and decoded lazily by their getters. Default
 * values are skipped when writing, and writeTo and getSerializedSize must test the same
 * conditions. Size and hash are cached in inherited fields, and the public static setters write
 * private fields directly.
 */
package ch.srf.news.domain.gen.model;

import weatherproto.HourlyForecastWidgetProto;
import weatherproto.HourlyWidgetForecastBuilder;
import weatherproto.HourlyWidgetForecastParser;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.j2;
import com.google.protobuf.k2_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.r2_2;
import com.google.protobuf.y1_2;
import com.google.protobuf.z1_2;

public final class HourlyWidgetForecast extends GeneratedMessageV3 implements r2_2 {
    public static final HourlyWidgetForecast DEFAULT_INSTANCE = new HourlyWidgetForecast();
    public static final HourlyWidgetForecastParser PARSER = new HourlyWidgetForecastParser();
    private static final long serialVersionUID = 0;
    /**
     * Either a String or a UTF-8 ByteString; getDateString swaps in the decoded String, and
     * volatile lets other threads see it.
     */
    private volatile Object dateString_ = "";
    private volatile Object hour_ = "";
    private int maxTemp_ = 0;
    /**
     * -1 means not yet checked, 0 false and 1 true; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private float rainfallPredictionTotal_ = 0.0f;
    private int symbolCodeValue_ = 0;

    /**
     * These helpers bypass the getters, so a string field may be returned as an undecoded
     * ByteString.
     */
    public static Object dateStringOf(HourlyWidgetForecast forecast) {
        return forecast.dateString_;
    }

    public static Object hourOf(HourlyWidgetForecast forecast) {
        return forecast.hour_;
    }

    public static void setDateString(HourlyWidgetForecast forecast, Object dateString) {
        forecast.dateString_ = dateString;
    }

    public static void setHour(HourlyWidgetForecast forecast, Object hour) {
        forecast.hour_ = hour;
    }

    public static void setMaxTemp(HourlyWidgetForecast forecast, int maxTemp) {
        forecast.maxTemp_ = maxTemp;
    }

    public static void setRainfallPredictionTotal(HourlyWidgetForecast forecast, float rainfallPredictionTotal) {
        forecast.rainfallPredictionTotal_ = rainfallPredictionTotal;
    }

    public static void setSymbolCodeValue(HourlyWidgetForecast forecast, int symbolCodeValue) {
        forecast.symbolCodeValue_ = symbolCodeValue;
    }

    @Override
    public final j2 newBuilderForType() {
        // toBuilder on DEFAULT_INSTANCE skips merging and returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    private HourlyWidgetForecast() {
        this.hour_ = "";
        this.dateString_ = "";
    }

    public HourlyWidgetForecast(m1_2 builder) {
        super(builder);
    }

    @Override
    public final Object newInstance(z1_2 unused) {
        // The argument is ignored; a new all-default message is returned.
        return new HourlyWidgetForecast();
    }

    @Override
    public final y1_2 internalGetFieldAccessorTable() {
        y1_2 table = HourlyForecastWidgetProto.hourlyWidgetForecastFieldAccessorTable;
        table.c(HourlyWidgetForecast.class, HourlyWidgetForecastBuilder.class);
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
        // With no required fields, the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Fields are written in ascending field number, and empty strings and zero ints are left
        // out.
        if (!GeneratedMessageV3.isStringEmpty(this.hour_)) {
            GeneratedMessageV3.writeString(output, 1, this.hour_);
        }
        int maxTemp = this.maxTemp_;
        if (maxTemp != 0) {
            output.Q0(2, maxTemp);
        }
        int symbolCodeValue = this.symbolCodeValue_;
        if (symbolCodeValue != 0) {
            output.Q0(3, symbolCodeValue);
        }
        // The raw-bits test skips only positive zero; -0.0f has a nonzero bit pattern and is
        // written, as is any NaN.
        if (Float.floatToRawIntBits(this.rainfallPredictionTotal_) != 0) {
            float rainfallPredictionTotal = this.rainfallPredictionTotal_;
            // The float is passed as its raw bit pattern.
            output.L0(4, Float.floatToRawIntBits(rainfallPredictionTotal));
        }
        if (!GeneratedMessageV3.isStringEmpty(this.dateString_)) {
            GeneratedMessageV3.writeString(output, 5, this.dateString_);
        }
        // Unknown fields kept from parsing go out last so they survive a round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int computeStringSize;
        // -1 means not yet computed; later calls return the cached size.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // computeStringSize collects every field's size, and each branch mirrors a condition in
        // writeTo.
        if (GeneratedMessageV3.isStringEmpty(this.hour_)) {
            computeStringSize = 0;
        } else {
            computeStringSize = GeneratedMessageV3.computeStringSize(1, this.hour_) + 0;
        }
        int maxTemp = this.maxTemp_;
        if (maxTemp != 0) {
            computeStringSize += CodedOutputStream.p0(2, maxTemp);
        }
        int symbolCodeValue = this.symbolCodeValue_;
        if (symbolCodeValue != 0) {
            computeStringSize += CodedOutputStream.p0(3, symbolCodeValue);
        }
        if (Float.floatToRawIntBits(this.rainfallPredictionTotal_) != 0) {
            // Only the field number is passed, so this size does not depend on the float's value.
            computeStringSize += CodedOutputStream.n0(4);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.dateString_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.dateString_);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final j2 newBuilderForType(n1_2 parent) {
        HourlyWidgetForecastBuilder builder = new HourlyWidgetForecastBuilder(parent);
        builder.hour_ = "";
        // No nested field builders are set up, because this message has no message or list fields.
        builder.dateString_ = "";
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HourlyWidgetForecast)) {
            return super.equals(obj);
        }
        HourlyWidgetForecast hourlyWidgetForecast = (HourlyWidgetForecast) obj;
        // floatToIntBits maps every NaN to one pattern, so NaN equals NaN while 0.0f and -0.0f
        // differ; hashCode uses the same conversion, so the two stay consistent.
        if (!getHour().equals(hourlyWidgetForecast.getHour()) || getMaxTemp() != hourlyWidgetForecast.getMaxTemp() || getSymbolCodeValue() != hourlyWidgetForecast.getSymbolCodeValue() || Float.floatToIntBits(getRainfallPredictionTotal()) != Float.floatToIntBits(hourlyWidgetForecast.getRainfallPredictionTotal()) || !getDateString().equals(hourlyWidgetForecast.getDateString()) || !getUnknownFields().equals(hourlyWidgetForecast.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a real hash of 0 is recomputed on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = HourlyForecastWidgetProto.hourlyWidgetForecastDescriptor.hashCode() + 779;
        hash = (hash * 37 + 1) * 53 + getHour().hashCode();
        // Worked step: with a running hash of 1 and maxTemp 20, this gives (1*37+2)*53+20 =
        // 2067+20 = 2087.
        hash = (hash * 37 + 2) * 53 + getMaxTemp();
        hash = (hash * 37 + 3) * 53 + getSymbolCodeValue();
        hash = (hash * 37 + 4) * 53 + Float.floatToIntBits(getRainfallPredictionTotal());
        hash = (hash * 37 + 5) * 53 + getDateString().hashCode();
        // The unknown fields' hash is added after multiplying by 29.
        int hashCode = getUnknownFields().hashCode() + hash * 29;
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public final String getHour() {
        // A ByteString is decoded once as UTF-8 and cached in place, so later calls return the
        // String directly.
        Object obj = this.hour_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).toStringUtf8();
        this.hour_ = value;
        return value;
    }

    public final int getMaxTemp() {
        return this.maxTemp_;
    }

    public final int getSymbolCodeValue() {
        return this.symbolCodeValue_;
    }

    public final float getRainfallPredictionTotal() {
        return this.rainfallPredictionTotal_;
    }

    public final String getDateString() {
        Object obj = this.dateString_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((ByteString) obj).toStringUtf8();
        this.dateString_ = value;
        return value;
    }

    @Override
    public final k2_2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final HourlyWidgetForecastBuilder toBuilder() {
        HourlyWidgetForecastBuilder builder;
        // The default instance has nothing to copy, so no merge is done.
        if (this == DEFAULT_INSTANCE) {
            builder = new HourlyWidgetForecastBuilder();
        } else {
            builder = new HourlyWidgetForecastBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }
}
