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

public final class DailyWidgetForecast extends GeneratedMessageLite<DailyWidgetForecast, DailyWidgetForecast.Builder> implements DailyWidgetForecastOrBuilder {
    private DailyWidgetForecast() {
        dayShort_ = "";
        dayFull_ = "";
        rainfallProbability_ = "";
        dateString_ = "";
    }

    public static final int DAY_SHORT_FIELD_NUMBER = 1;
    private String dayShort_;

    @Override
    public String getDayShort() {
        return dayShort_;
    }

    @Override
    public ByteString getDayShortBytes() {
        return ByteString.copyFromUtf8(dayShort_);
    }

    private void setDayShort(
            String value) {
        value.getClass(); // null check
        dayShort_ = value;
    }

    private void clearDayShort() {
        dayShort_ = getDefaultInstance().getDayShort();
    }

    private void setDayShortBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        dayShort_ = value.toStringUtf8();
    }

    public static final int DAY_FULL_FIELD_NUMBER = 2;
    private String dayFull_;

    @Override
    public String getDayFull() {
        return dayFull_;
    }

    @Override
    public ByteString getDayFullBytes() {
        return ByteString.copyFromUtf8(dayFull_);
    }

    private void setDayFull(
            String value) {
        value.getClass(); // null check
        dayFull_ = value;
    }

    private void clearDayFull() {
        dayFull_ = getDefaultInstance().getDayFull();
    }

    private void setDayFullBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        dayFull_ = value.toStringUtf8();
    }

    public static final int MIN_TEMP_FIELD_NUMBER = 3;
    private int minTemp_;

    @Override
    public int getMinTemp() {
        return minTemp_;
    }

    private void setMinTemp(int value) {
        minTemp_ = value;
    }

    private void clearMinTemp() {
        minTemp_ = 0;
    }

    public static final int MAX_TEMP_FIELD_NUMBER = 4;
    private int maxTemp_;

    @Override
    public int getMaxTemp() {
        return maxTemp_;
    }

    private void setMaxTemp(int value) {
        maxTemp_ = value;
    }

    private void clearMaxTemp() {
        maxTemp_ = 0;
    }

    public static final int SYMBOL_CODE_VALUE_FIELD_NUMBER = 5;
    private int symbolCodeValue_;

    @Override
    public int getSymbolCodeValue() {
        return symbolCodeValue_;
    }

    private void setSymbolCodeValue(int value) {
        symbolCodeValue_ = value;
    }

    private void clearSymbolCodeValue() {
        symbolCodeValue_ = 0;
    }

    public static final int RAINFALL_PREDICTION_TOTAL_FIELD_NUMBER = 6;
    private float rainfallPredictionTotal_;

    @Override
    public float getRainfallPredictionTotal() {
        return rainfallPredictionTotal_;
    }

    private void setRainfallPredictionTotal(float value) {
        rainfallPredictionTotal_ = value;
    }

    private void clearRainfallPredictionTotal() {
        rainfallPredictionTotal_ = 0.0F;
    }

    public static final int RAINFALL_PROBABILITY_FIELD_NUMBER = 7;
    private String rainfallProbability_;

    @Override
    public String getRainfallProbability() {
        return rainfallProbability_;
    }

    @Override
    public ByteString getRainfallProbabilityBytes() {
        return ByteString.copyFromUtf8(rainfallProbability_);
    }

    private void setRainfallProbability(
            String value) {
        value.getClass(); // null check
        rainfallProbability_ = value;
    }

    private void clearRainfallProbability() {
        rainfallProbability_ = getDefaultInstance().getRainfallProbability();
    }

    private void setRainfallProbabilityBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        rainfallProbability_ = value.toStringUtf8();
    }

    public static final int DATESTRING_FIELD_NUMBER = 8;
    private String dateString_;

    @Override
    public String getDateString() {
        return dateString_;
    }

    @Override
    public ByteString getDateStringBytes() {
        return ByteString.copyFromUtf8(dateString_);
    }

    private void setDateString(
            String value) {
        value.getClass(); // null check
        dateString_ = value;
    }

    private void clearDateString() {
        dateString_ = getDefaultInstance().getDateString();
    }

    private void setDateStringBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        dateString_ = value.toStringUtf8();
    }

    public static DailyWidgetForecast parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DailyWidgetForecast parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DailyWidgetForecast parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DailyWidgetForecast parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DailyWidgetForecast parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DailyWidgetForecast parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DailyWidgetForecast parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DailyWidgetForecast parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DailyWidgetForecast parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DailyWidgetForecast parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DailyWidgetForecast parseFrom(CodedInputStream input,
                                                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DailyWidgetForecast parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DailyWidgetForecast prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DailyWidgetForecast();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "dayShort_",
                        "dayFull_",
                        "minTemp_",
                        "maxTemp_",
                        "symbolCodeValue_",
                        "rainfallPredictionTotal_",
                        "rainfallProbability_",
                        "dateString_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003"
                                + "\u0004\u0004\u0004\u0005\u0004\u0006\u0001\u0007\u0208\b\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DailyWidgetForecast> parser = PARSER;
                if (parser == null) {
                    synchronized (DailyWidgetForecast.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DailyWidgetForecast, Builder> implements DailyWidgetForecastOrBuilder {
        // Construct using DailyWidgetForecast.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getDayShort() {
            return instance.getDayShort();
        }
        @Override
        public ByteString getDayShortBytes() {
            return instance.getDayShortBytes();
        }

        public Builder setDayShort(
                String value) {
            copyOnWrite();
            instance.setDayShort(value);
            return this;
        }

        public Builder setDayShortBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDayShortBytes(value);
            return this;
        }

        public Builder clearDayShort() {
            copyOnWrite();
            instance.clearDayShort();
            return this;
        }

        @Override
        public String getDayFull() {
            return instance.getDayFull();
        }
        @Override
        public ByteString getDayFullBytes() {
            return instance.getDayFullBytes();
        }

        public Builder setDayFull(
                String value) {
            copyOnWrite();
            instance.setDayFull(value);
            return this;
        }

        public Builder setDayFullBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDayFullBytes(value);
            return this;
        }

        public Builder clearDayFull() {
            copyOnWrite();
            instance.clearDayFull();
            return this;
        }

        @Override
        public int getMinTemp() {
            return instance.getMinTemp();
        }

        public Builder setMinTemp(int value) {
            copyOnWrite();
            instance.setMinTemp(value);
            return this;
        }

        public Builder clearMinTemp() {
            copyOnWrite();
            instance.clearMinTemp();
            return this;
        }

        @Override
        public int getMaxTemp() {
            return instance.getMaxTemp();
        }

        public Builder setMaxTemp(int value) {
            copyOnWrite();
            instance.setMaxTemp(value);
            return this;
        }

        public Builder clearMaxTemp() {
            copyOnWrite();
            instance.clearMaxTemp();
            return this;
        }

        @Override
        public int getSymbolCodeValue() {
            return instance.getSymbolCodeValue();
        }

        public Builder setSymbolCodeValue(int value) {
            copyOnWrite();
            instance.setSymbolCodeValue(value);
            return this;
        }

        public Builder clearSymbolCodeValue() {
            copyOnWrite();
            instance.clearSymbolCodeValue();
            return this;
        }

        @Override
        public float getRainfallPredictionTotal() {
            return instance.getRainfallPredictionTotal();
        }

        public Builder setRainfallPredictionTotal(float value) {
            copyOnWrite();
            instance.setRainfallPredictionTotal(value);
            return this;
        }

        public Builder clearRainfallPredictionTotal() {
            copyOnWrite();
            instance.clearRainfallPredictionTotal();
            return this;
        }

        @Override
        public String getRainfallProbability() {
            return instance.getRainfallProbability();
        }
        @Override
        public ByteString getRainfallProbabilityBytes() {
            return instance.getRainfallProbabilityBytes();
        }

        public Builder setRainfallProbability(
                String value) {
            copyOnWrite();
            instance.setRainfallProbability(value);
            return this;
        }

        public Builder setRainfallProbabilityBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRainfallProbabilityBytes(value);
            return this;
        }

        public Builder clearRainfallProbability() {
            copyOnWrite();
            instance.clearRainfallProbability();
            return this;
        }

        @Override
        public String getDateString() {
            return instance.getDateString();
        }
        @Override
        public ByteString getDateStringBytes() {
            return instance.getDateStringBytes();
        }

        public Builder setDateString(
                String value) {
            copyOnWrite();
            instance.setDateString(value);
            return this;
        }

        public Builder setDateStringBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDateStringBytes(value);
            return this;
        }

        public Builder clearDateString() {
            copyOnWrite();
            instance.clearDateString();
            return this;
        }
    }

    private static final DailyWidgetForecast DEFAULT_INSTANCE;

    static {
        DailyWidgetForecast defaultInstance = new DailyWidgetForecast();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DailyWidgetForecast.class, defaultInstance);
    }

    public static DailyWidgetForecast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DailyWidgetForecast>
            PARSER;

    public static Parser<DailyWidgetForecast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
