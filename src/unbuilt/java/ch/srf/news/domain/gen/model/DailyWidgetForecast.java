/*
 * Holds one day's forecast row for the widget as a protobuf message built on GeneratedMessageV3: a
 * short and a full day name, a min and a max temperature, a symbol code, a rainfall total and
 * probability, and a date string. DailyForecastWidgetStore keeps a list of these as its field 7.
 * Code outside the class fills the raw fields through the static setters. The string fields hold a
 * String or a ByteString, and the getters decode a ByteString to a String on first read. writeTo
 * and getSerializedSize share the field order 1 to 8 and the same skip rules, and equals and
 * hashCode cover every field plus unknown fields.
 */
package ch.srf.news.domain.gen.model;

import proto.WidgetStoreProto;
import proto.DailyWidgetForecastBuilder;
import proto.DailyWidgetForecastParser;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.k2_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.r2_2;

import java.io.IOException;

public final class DailyWidgetForecast extends GeneratedMessageV3 implements r2_2 {

    private static final long serialVersionUID                    = 0L;

    /**
     * Each Object field holds a String or a ByteString. It is volatile so that the String the
     * getter stores back is seen by other threads.
     */
    private volatile Object dayShort_;
    private volatile Object dayFull_;

    private int maxTemp_;
    private int minTemp_;
    private int symbolCodeValue_;
    /**
     * equals and hashCode compare this by its bit pattern, so NaN equals NaN while 0.0f and -0.0f
     * differ.
     */
    private float rainfallPredictionTotal_;
    /**
     * Kept as text, not as a number, and serialized as string field 7.
     */
    private volatile Object rainfallProbability_;
    private volatile Object dateString_;

    private byte memoizedIsInitialized;

    /**
     * After super(builder), all fields are reset to empty or zero. This constructor copies no
     * values from the builder itself.
     */
    public DailyWidgetForecast(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.dayShort_        = "";
        this.dayFull_         = "";
        this.minTemp_         = 0;
        this.maxTemp_         = 0;
        this.symbolCodeValue_ = 0;
        this.rainfallPredictionTotal_ = 0F;
        this.rainfallProbability_    = "";
        this.dateString_ = "";
        this.memoizedIsInitialized = (byte)-1;
    }

    /**
     * The int and float fields keep Java's default of zero. Only the strings need an explicit
     * empty value.
     */
    private DailyWidgetForecast() {
        this.dayShort_    = "";
        this.dayFull_     = "";
        this.rainfallProbability_ = "";
        this.dateString_ = "";
        this.memoizedIsInitialized  = (byte)-1;
    }

    // Static access to the raw fields.
    public static Object getRawDateString(final DailyWidgetForecast forecast) { return forecast.dateString_ ;}
    /**
     * The raw getters may return a ByteString, while the named getters always return a String.
     */
    public static Object getRawDayFull(final DailyWidgetForecast forecast) { return forecast.dayFull_;}
    public static Object getRawDayShort(final DailyWidgetForecast forecast) { return forecast.dayShort_;}
    public static Object getRawRainfallProbability(final DailyWidgetForecast forecast) { return forecast.rainfallProbability_;}
    /**
     * These setters do not reset memoizedSize or memoizedHashCode. Call them before the first
     * getSerializedSize or hashCode call, or those caches keep the old values.
     */
    public static void setDateString(final DailyWidgetForecast forecast, final Object value) { forecast.dateString_ = value;}
    public static void setDayFull(final DailyWidgetForecast forecast, final Object value) { forecast.dayFull_ = value;}
    public static void setDayShort(final DailyWidgetForecast forecast, final Object value) { forecast.dayShort_ = value;}
    public static void setMaxTemp(final DailyWidgetForecast forecast, final int value) { forecast.maxTemp_ = value;}
    public static void setMinTemp(final DailyWidgetForecast forecast, final int value) { forecast.minTemp_ = value;}
    /**
     * Example: -0.0f has raw bits 0x80000000, which is not 0, so writeTo emits field 6 even though
     * the value equals zero numerically.
     */
    public static void setRainfallPredictionTotal(final DailyWidgetForecast forecast, final float value) { forecast.rainfallPredictionTotal_ = value;}
    public static void setRainfallProbability(final DailyWidgetForecast forecast, final Object value) { forecast.rainfallProbability_ = value;}
    public static void setSymbolCodeValue(final DailyWidgetForecast forecast, final int value) { forecast.symbolCodeValue_ = value;}

    /**
     * Has all strings empty and all numbers zero. toBuilder recognises it by identity.
     */
    public static final DailyWidgetForecast defaultInstance;
    public static final DailyWidgetForecastParser parser;

    static {
        defaultInstance = new DailyWidgetForecast();
        parser = new DailyWidgetForecastParser();
    }

    @Override
    public final k2_2 getDefaultInstanceForType() {
            return defaultInstance;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final n1_2 parent) {
        // The parent-linked builder gets empty strings. Its numeric fields are left at their
        // defaults.
        DailyWidgetForecastBuilder builder = new DailyWidgetForecastBuilder(parent);
        builder.dayShort_ = "";
        builder.dayFull_ = "";
        builder.rainfallProbability_ = "";
        builder.dateString_ = "";
        return builder;
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean result;
        if (obj == this) return true;

        // Objects of any other type are handed to GeneratedMessageV3's equals.
        if (!(obj instanceof DailyWidgetForecast)) return super.equals(obj);
        final DailyWidgetForecast that = (DailyWidgetForecast) obj;

        // thisFields.dayShort == thatFields.dayShort
        if (!this.getDayShort().equals(that.getDayShort())) return false;

        // thisFields.dayFull == thatFields.dayFull
        result = this.getDayFull().equals(that.getDayFull());
        if (!result) return false;

        // minTemp_
        if ( this.minTemp_ != that.minTemp_) return false;

        // maxTemp_
        if ( this.maxTemp_ != that.maxTemp_) return false;

        // symbolCodeValue_
        if ( this.symbolCodeValue_ != that.symbolCodeValue_ ) return false;

        // rainfallPredictionTotal
        if ((Float.floatToIntBits(this.rainfallPredictionTotal_) != Float.floatToIntBits(that.rainfallPredictionTotal_))) return false;

        // rainfallProbability
        if (!this.getRainfallProbability().equals(that.getRainfallProbability())) return false;

        // dateString
        if (!this.getDateString().equals(that.getDateString())) return false;

        // Rows with equal known fields still differ if their unknown fields differ.
        result = this.getUnknownFields().equals(that.getUnknownFields());
        return result;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared table's accessors are bound to this class and its builder before the table is
        // returned.
        final GeneratedMessageV3.FieldAccessorTable ft = WidgetStoreProto.dailyWidgetForecastFieldAccessorTable;
        ft.ensureFieldAccessorsInitialized(DailyWidgetForecast.class, DailyWidgetForecastBuilder.class);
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
        return new DailyWidgetForecast();
    }

    /**
     * Example: a ByteString holding "Mo" returns "Mo" and stores it in dateString_, so later calls
     * skip decoding. The other string getters work the same way.
     */
    public final String getDateString() {
        final Object ref = dateString_;
        if (ref instanceof String) return (String) ref;

        ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        dateString_ = s;
        return s;
    }

    public final String getDayFull() {
        final Object ref = dayFull_;
        if (ref instanceof String) return (String) ref;

        ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        dayFull_ = s;
        return s;
    }

    public final String getDayShort() {
        final Object ref = dayShort_;
        if (ref instanceof String) return (String) ref;

        ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        dayShort_ = s;
        return s;
    }

    public final int getMaxTemp() {
        return maxTemp_;
    }

    public final int getMinTemp() {
        return minTemp_;
    }

    public final float getRainfallPredictionTotal() {
        return rainfallPredictionTotal_;
    }

    public final String getRainfallProbability() {
        final Object ref = rainfallProbability_;
        if (ref instanceof String) return (String) ref;

        ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        rainfallProbability_ = s;
        return s;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // field no. 1
        if (!GeneratedMessageV3.isStringEmpty(dayShort_)) {
            GeneratedMessageV3.writeString(output, 1, dayShort_);
        }
        // field no. 2
        if ( !GeneratedMessageV3.isStringEmpty(dayFull_)) {
            GeneratedMessageV3.writeString(output, 2, dayFull_);
        }
        // field no. 3
        if (minTemp_ != 0) {
            output.Q0(3, minTemp_);
        }
        // field no. 4
        if (maxTemp_ != 0) {
            output.Q0(4, maxTemp_);
        }
        // field no. 5
        if (symbolCodeValue_ != 0) {
            output.Q0(5, symbolCodeValue_);
        }
        // field no. 6
        if (Float.floatToRawIntBits(rainfallPredictionTotal_) != 0) {
            output.L0(6, Float.floatToRawIntBits(rainfallPredictionTotal_));
        }

        // field no. 7
        if (!GeneratedMessageV3.isStringEmpty(rainfallProbability_)) {
            GeneratedMessageV3.writeString(output, 7, rainfallProbability_);
        }

        // field no. 8
        if ( !GeneratedMessageV3.isStringEmpty(dateString_)) {
            GeneratedMessageV3.writeString(output, 8, dateString_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size is not yet computed. Each condition below mirrors writeTo, so the
        // cached size equals the bytes written.
        int result = this.memoizedSize;
        if (result != -1) return result;

        int size = 0;

        // field no. 1
        if (!GeneratedMessageV3.isStringEmpty(this.dayShort_)) {
            size += GeneratedMessageV3.computeStringSize(1, dayShort_);
        }
        // field no. 2
        if (!GeneratedMessageV3.isStringEmpty(this.dayFull_)) {
            size += GeneratedMessageV3.computeStringSize(2, dayFull_);
        }

        // field no. 3
        if (minTemp_ != 0) {
            size += CodedOutputStream.p0(3, minTemp_);
        }
        // field no. 4
        if (maxTemp_ != 0) {
            size += CodedOutputStream.p0(4, maxTemp_);
        }
        // field no. 5
        if (symbolCodeValue_ != 0) {
            size += CodedOutputStream.p0(5, symbolCodeValue_);
        }
        // field no. 6
        if (Float.floatToRawIntBits(rainfallPredictionTotal_) != 0) {
            // The float field's size is computed from the field number alone, not from the value.
            size += CodedOutputStream.n0(6);
        }
        // field no. 7
        if (!GeneratedMessageV3.isStringEmpty(this.rainfallProbability_)) {
            size += GeneratedMessageV3.computeStringSize(7, rainfallProbability_);
        }
        // field no. 8
        if (!GeneratedMessageV3.isStringEmpty(this.dateString_)) {
            size += GeneratedMessageV3.computeStringSize(8, dateString_);
        }

        size += this.getUnknownFields().getSerializedSize();
        result = size;
        this.memoizedSize = result;
        return result;
    }

    public final int getSymbolCodeValue() {
        return symbolCodeValue_;
    }


    @Override
    public final int hashCode() {
        // 0 means the hash is not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        int result = this.memoizedHashCode;
        if (result != 0) return result;

        // The descriptor's hash is mixed in first. Every field is then folded in unconditionally
        // with multipliers 37 and 53.
        result = (19 * 41 + WidgetStoreProto.dailyWidgetForecastDescriptor.hashCode());
        // field no. 1
        result = (37 * result + 1);
        result = (53 * result + this.getDayShort().hashCode());

        // field no. 2
        result = (37 * result + 2);
        result = (53 * result + this.getDayFull().hashCode());

        // field no. 3
        result = (37 * result + 3);
        result = (53 * result + this.minTemp_);

        // field no. 4
        result = (37 * result + 4);
        result = (53 * result + this.maxTemp_);

        // field no. 5
        result = (37 * result + 5);
        result = (53 * result + this.symbolCodeValue_);

        // field no. 6
        result = (37 * result + 6);
        // floatToIntBits is the same mapping equals uses, so rows that are equal always hash
        // equal.
        result = (53 * result +  Float.floatToIntBits(rainfallPredictionTotal_));

        // field no. 7
        result = (37 * result + 7);
        result = (53 * result + this.getRainfallProbability().hashCode());

        // field no. 8
        result = (37 * result + 8);
        result = (53 * result + this.getDateString().hashCode());

        result = (29 * result + this.getUnknownFields().hashCode());
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public final DailyWidgetForecastBuilder toBuilder() {
        DailyWidgetForecastBuilder builder;
        if (this == defaultInstance){
            builder = new DailyWidgetForecastBuilder();
        } else {
            builder = new DailyWidgetForecastBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }
}
