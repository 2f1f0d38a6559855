package ch.srf.meteo.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HourlyWeatherWarningIconInfo extends GeneratedMessageLite<HourlyWeatherWarningIconInfo, HourlyWeatherWarningIconInfo.Builder> implements HourlyWeatherWarningIconInfoOrBuilder {
    public static final int BACKGROUND_COLOR_FIELD_NUMBER = 2;
    private static final HourlyWeatherWarningIconInfo DEFAULT_INSTANCE = new HourlyWeatherWarningIconInfo();
    public static final int ICON_RES_FIELD_NUMBER = 1;
    private static volatile Parser<HourlyWeatherWarningIconInfo> PARSER = null;
    public static final int TINT_FIELD_NUMBER = 3;
    private long backgroundColor_;
    private int iconRes_;
    private long tint_;

    static {
        GeneratedMessageLite.registerDefaultInstance(HourlyWeatherWarningIconInfo.class, DEFAULT_INSTANCE);
    }

    private HourlyWeatherWarningIconInfo() {
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = 0L;
    }

    private void clearIconRes() {
        this.iconRes_ = 0;
    }

    private void clearTint() {
        this.tint_ = 0L;
    }

    public static HourlyWeatherWarningIconInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HourlyWeatherWarningIconInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HourlyWeatherWarningIconInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWeatherWarningIconInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HourlyWeatherWarningIconInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HourlyWeatherWarningIconInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<HourlyWeatherWarningIconInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBackgroundColor(long value) {
        this.backgroundColor_ = value;
    }

    private void setIconRes(int value) {
        this.iconRes_ = value;
    }

    private void setTint(long value) {
        this.tint_ = value;
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void accessClearBackgroundColor(HourlyWeatherWarningIconInfo info) {
        info.clearBackgroundColor();
    }

    public static void accessClearIconRes(HourlyWeatherWarningIconInfo info) {
        info.clearIconRes();
    }

    public static void accessClearTint(HourlyWeatherWarningIconInfo info) {
        info.clearTint();
    }

    public static void accessSetBackgroundColor(HourlyWeatherWarningIconInfo info, long value) {
        info.setBackgroundColor(value);
    }

    public static void accessSetIconRes(HourlyWeatherWarningIconInfo info, int value) {
        info.setIconRes(value);
    }

    public static void accessSetTint(HourlyWeatherWarningIconInfo info, long value) {
        info.setTint(value);
    }

    public static HourlyWeatherWarningIconInfo accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HourlyWeatherWarningIconInfo();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"iconRes_", "backgroundColor_", "tint_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0003\u0003\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HourlyWeatherWarningIconInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (HourlyWeatherWarningIconInfo.class) {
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

    @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
    public long getBackgroundColor() {
        return this.backgroundColor_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
    public int getIconRes() {
        return this.iconRes_;
    }

    @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
    public long getTint() {
        return this.tint_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HourlyWeatherWarningIconInfo, Builder> implements HourlyWeatherWarningIconInfoOrBuilder {
        // Used by dynamicMethod; the argument is ignored.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(HourlyWeatherWarningIconInfo.accessDefaultInstance());
        }

        public Builder clearBackgroundColor() {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessClearBackgroundColor((HourlyWeatherWarningIconInfo) this.instance);
            return this;
        }

        public Builder clearIconRes() {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessClearIconRes((HourlyWeatherWarningIconInfo) this.instance);
            return this;
        }

        public Builder clearTint() {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessClearTint((HourlyWeatherWarningIconInfo) this.instance);
            return this;
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
        public long getBackgroundColor() {
            return ((HourlyWeatherWarningIconInfo) this.instance).getBackgroundColor();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
        public int getIconRes() {
            return ((HourlyWeatherWarningIconInfo) this.instance).getIconRes();
        }

        @Override // ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfoOrBuilder
        public long getTint() {
            return ((HourlyWeatherWarningIconInfo) this.instance).getTint();
        }

        public Builder setBackgroundColor(long value) {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessSetBackgroundColor((HourlyWeatherWarningIconInfo) this.instance, value);
            return this;
        }

        public Builder setIconRes(int value) {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessSetIconRes((HourlyWeatherWarningIconInfo) this.instance, value);
            return this;
        }

        public Builder setTint(long value) {
            copyOnWrite();
            HourlyWeatherWarningIconInfo.accessSetTint((HourlyWeatherWarningIconInfo) this.instance, value);
            return this;
        }
    }
}
