package ch.srf.meteo.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HourlyWidgetForecast extends GeneratedMessageLite<HourlyWidgetForecast, HourlyWidgetForecast.Builder> implements HourlyWidgetForecastOrBuilder {
    public static final int DATE_STRING_FIELD_NUMBER = 5;
    private static final HourlyWidgetForecast DEFAULT_INSTANCE = new HourlyWidgetForecast();
    public static final int HOUR_FIELD_NUMBER = 1;
    public static final int MAX_TEMP_FIELD_NUMBER = 2;
    private static volatile Parser<HourlyWidgetForecast> PARSER = null;
    public static final int RAINFALL_PREDICTION_TOTAL_FIELD_NUMBER = 4;
    public static final int SYMBOL_CODE_VALUE_FIELD_NUMBER = 3;
    private int maxTemp_;
    private float rainfallPredictionTotal_;
    private int symbolCodeValue_;
    private String hour_ = "";
    private String dateString_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(HourlyWidgetForecast.class, DEFAULT_INSTANCE);
    }

    private HourlyWidgetForecast() {
    }

    private void clearDateString() {
        this.dateString_ = getDefaultInstance().getDateString();
    }

    private void clearHour() {
        this.hour_ = getDefaultInstance().getHour();
    }

    private void clearMaxTemp() {
        this.maxTemp_ = 0;
    }

    private void clearRainfallPredictionTotal() {
        this.rainfallPredictionTotal_ = 0.0f;
    }

    private void clearSymbolCodeValue() {
        this.symbolCodeValue_ = 0;
    }

    public static HourlyWidgetForecast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HourlyWidgetForecast prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HourlyWidgetForecast parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWidgetForecast parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWidgetForecast parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWidgetForecast parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HourlyWidgetForecast parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWidgetForecast parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWidgetForecast parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWidgetForecast parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWidgetForecast parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWidgetForecast parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HourlyWidgetForecast parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWidgetForecast parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWidgetForecast) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<HourlyWidgetForecast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDateString(String value) {
        value.getClass();
        this.dateString_ = value;
    }

    private void setDateStringBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.dateString_ = value.toStringUtf8();
    }

    private void setHour(String value) {
        value.getClass();
        this.hour_ = value;
    }

    private void setHourBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.hour_ = value.toStringUtf8();
    }

    private void setMaxTemp(int value) {
        this.maxTemp_ = value;
    }

    private void setRainfallPredictionTotal(float value) {
        this.rainfallPredictionTotal_ = value;
    }

    private void setSymbolCodeValue(int value) {
        this.symbolCodeValue_ = value;
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void accessClearDateString(HourlyWidgetForecast forecast) {
        forecast.clearDateString();
    }

    public static void accessClearHour(HourlyWidgetForecast forecast) {
        forecast.clearHour();
    }

    public static void accessClearMaxTemp(HourlyWidgetForecast forecast) {
        forecast.clearMaxTemp();
    }

    public static void accessClearRainfallPredictionTotal(HourlyWidgetForecast forecast) {
        forecast.clearRainfallPredictionTotal();
    }

    public static void accessClearSymbolCodeValue(HourlyWidgetForecast forecast) {
        forecast.clearSymbolCodeValue();
    }

    public static void accessSetDateString(HourlyWidgetForecast forecast, String value) {
        forecast.setDateString(value);
    }

    public static void accessSetDateStringBytes(HourlyWidgetForecast forecast, ByteString value) {
        forecast.setDateStringBytes(value);
    }

    public static void accessSetHour(HourlyWidgetForecast forecast, String value) {
        forecast.setHour(value);
    }

    public static void accessSetHourBytes(HourlyWidgetForecast forecast, ByteString value) {
        forecast.setHourBytes(value);
    }

    public static void accessSetMaxTemp(int value, HourlyWidgetForecast forecast) {
        forecast.setMaxTemp(value);
    }

    public static void accessSetRainfallPredictionTotal(HourlyWidgetForecast forecast, float value) {
        forecast.setRainfallPredictionTotal(value);
    }

    public static void accessSetSymbolCodeValue(int value, HourlyWidgetForecast forecast) {
        forecast.setSymbolCodeValue(value);
    }

    public static HourlyWidgetForecast accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HourlyWidgetForecast();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"hour_", "maxTemp_", "symbolCodeValue_", "rainfallPredictionTotal_", "dateString_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0001\u0005\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HourlyWidgetForecast> parser = PARSER;
                if (parser == null) {
                    synchronized (HourlyWidgetForecast.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public String getDateString() {
        return this.dateString_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public ByteString getDateStringBytes() {
        return ByteString.copyFromUtf8(this.dateString_);
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public String getHour() {
        return this.hour_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public ByteString getHourBytes() {
        return ByteString.copyFromUtf8(this.hour_);
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public int getMaxTemp() {
        return this.maxTemp_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public float getRainfallPredictionTotal() {
        return this.rainfallPredictionTotal_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
    public int getSymbolCodeValue() {
        return this.symbolCodeValue_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HourlyWidgetForecast, Builder> implements HourlyWidgetForecastOrBuilder {
        // Used by dynamicMethod; the argument is ignored.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(HourlyWidgetForecast.accessDefaultInstance());
        }

        public Builder clearDateString() {
            copyOnWrite();
            HourlyWidgetForecast.accessClearDateString((HourlyWidgetForecast) this.instance);
            return this;
        }

        public Builder clearHour() {
            copyOnWrite();
            HourlyWidgetForecast.accessClearHour((HourlyWidgetForecast) this.instance);
            return this;
        }

        public Builder clearMaxTemp() {
            copyOnWrite();
            HourlyWidgetForecast.accessClearMaxTemp((HourlyWidgetForecast) this.instance);
            return this;
        }

        public Builder clearRainfallPredictionTotal() {
            copyOnWrite();
            HourlyWidgetForecast.accessClearRainfallPredictionTotal((HourlyWidgetForecast) this.instance);
            return this;
        }

        public Builder clearSymbolCodeValue() {
            copyOnWrite();
            HourlyWidgetForecast.accessClearSymbolCodeValue((HourlyWidgetForecast) this.instance);
            return this;
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public String getDateString() {
            return ((HourlyWidgetForecast) this.instance).getDateString();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public ByteString getDateStringBytes() {
            return ((HourlyWidgetForecast) this.instance).getDateStringBytes();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public String getHour() {
            return ((HourlyWidgetForecast) this.instance).getHour();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public ByteString getHourBytes() {
            return ((HourlyWidgetForecast) this.instance).getHourBytes();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public int getMaxTemp() {
            return ((HourlyWidgetForecast) this.instance).getMaxTemp();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public float getRainfallPredictionTotal() {
            return ((HourlyWidgetForecast) this.instance).getRainfallPredictionTotal();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWidgetForecastOrBuilder
        public int getSymbolCodeValue() {
            return ((HourlyWidgetForecast) this.instance).getSymbolCodeValue();
        }

        public Builder setDateString(String value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetDateString((HourlyWidgetForecast) this.instance, value);
            return this;
        }

        public Builder setDateStringBytes(ByteString value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetDateStringBytes((HourlyWidgetForecast) this.instance, value);
            return this;
        }

        public Builder setHour(String value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetHour((HourlyWidgetForecast) this.instance, value);
            return this;
        }

        public Builder setHourBytes(ByteString value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetHourBytes((HourlyWidgetForecast) this.instance, value);
            return this;
        }

        public Builder setMaxTemp(int value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetMaxTemp(value, (HourlyWidgetForecast) this.instance);
            return this;
        }

        public Builder setRainfallPredictionTotal(float value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetRainfallPredictionTotal((HourlyWidgetForecast) this.instance, value);
            return this;
        }

        public Builder setSymbolCodeValue(int value) {
            copyOnWrite();
            HourlyWidgetForecast.accessSetSymbolCodeValue(value, (HourlyWidgetForecast) this.instance);
            return this;
        }
    }
}
