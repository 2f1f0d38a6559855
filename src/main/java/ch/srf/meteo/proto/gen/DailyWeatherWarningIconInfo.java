package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DailyWeatherWarningIconInfo extends
        GeneratedMessageLite<DailyWeatherWarningIconInfo, DailyWeatherWarningIconInfo.Builder>
        implements DailyWeatherWarningIconInfoOrBuilder {

    public static final int ICON_RES_FIELD_NUMBER = 1;
    public static final int BACKGROUND_COLOR_FIELD_NUMBER = 2;
    public static final int TINT_FIELD_NUMBER = 3;

    private int iconRes_;
    private long backgroundColor_;
    private long tint_;

    private static volatile Parser<DailyWeatherWarningIconInfo> PARSER;

    private static final DailyWeatherWarningIconInfo DEFAULT_INSTANCE;

    static {
        DailyWeatherWarningIconInfo instance = new DailyWeatherWarningIconInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DailyWeatherWarningIconInfo.class, instance);
    }

    private DailyWeatherWarningIconInfo() {}

    public static DailyWeatherWarningIconInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DailyWeatherWarningIconInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<DailyWeatherWarningIconInfo, Builder>
            implements DailyWeatherWarningIconInfoOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getIconRes() {
            return instance.getIconRes();
        }

        public Builder setIconRes(int value) {
            copyOnWrite();
            instance.setIconRes(value);
            return this;
        }

        public Builder clearIconRes() {
            copyOnWrite();
            instance.clearIconRes();
            return this;
        }

        @Override
        public long getBackgroundColor() {
            return instance.getBackgroundColor();
        }

        public Builder setBackgroundColor(long value) {
            copyOnWrite();
            instance.setBackgroundColor(value);
            return this;
        }

        public Builder clearBackgroundColor() {
            copyOnWrite();
            instance.clearBackgroundColor();
            return this;
        }

        @Override
        public long getTint() {
            return instance.getTint();
        }

        public Builder setTint(long value) {
            copyOnWrite();
            instance.setTint(value);
            return this;
        }

        public Builder clearTint() {
            copyOnWrite();
            instance.clearTint();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DailyWeatherWarningIconInfo();

            case NEW_BUILDER:
                return new Builder();

            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {
                        "iconRes_",
                        "backgroundColor_",
                        "tint_",
                };
                // Encoded field layout read by the protobuf runtime
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000"
                                + "\u0001\u0004\u0002\u0003\u0003\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER:
                Parser<DailyWeatherWarningIconInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (DailyWeatherWarningIconInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override
    public int getIconRes() {
        return iconRes_;
    }

    private void setIconRes(int value) {
        iconRes_ = value;
    }

    private void clearIconRes() {
        iconRes_ = 0;
    }

    @Override
    public long getBackgroundColor() {
        return backgroundColor_;
    }

    private void setBackgroundColor(long value) {
        backgroundColor_ = value;
    }

    private void clearBackgroundColor() {
        backgroundColor_ = 0L;
    }

    @Override
    public long getTint() {
        return tint_;
    }

    private void setTint(long value) {
        tint_ = value;
    }

    private void clearTint() {
        tint_ = 0L;
    }

    public static DailyWeatherWarningIconInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DailyWeatherWarningIconInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DailyWeatherWarningIconInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DailyWeatherWarningIconInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DailyWeatherWarningIconInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DailyWeatherWarningIconInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DailyWeatherWarningIconInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DailyWeatherWarningIconInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DailyWeatherWarningIconInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DailyWeatherWarningIconInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DailyWeatherWarningIconInfo parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DailyWeatherWarningIconInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DailyWeatherWarningIconInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
