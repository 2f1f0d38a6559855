package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlaybackSettings extends GeneratedMessageLite<PlaybackSettings, PlaybackSettings.Builder>
        implements PlaybackSettingsOrBuilder {
    public static final int AUDIOSPEED_FIELD_NUMBER = 3;
    private static final PlaybackSettings DEFAULT_INSTANCE;

    public static final int SUBTITLEID_FIELD_NUMBER = 2;
    public static final int VIDEOSPEED_FIELD_NUMBER = 1;

    static {
        PlaybackSettings defaultInstance = new PlaybackSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlaybackSettings.class, defaultInstance);
    }

    private PlaybackSettings() {
        this.subTitleId_ = "";
    }

    private float audioSpeed_;
    private String subTitleId_;
    private float videoSpeed_;

    private void clearAudioSpeed() {
        this.audioSpeed_ = 0.0f;
    }

    private void clearSubTitleId() {
        this.subTitleId_ = getDefaultInstance().getSubTitleId();
    }

    private void clearVideoSpeed() {
        this.videoSpeed_ = 0.0f;
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void clearAudioSpeedOf(PlaybackSettings settings) {
        settings.clearAudioSpeed();
    }

    public static void clearSubTitleIdOf(PlaybackSettings settings) {
        settings.clearSubTitleId();
    }

    public static void clearVideoSpeedOf(PlaybackSettings settings) {
        settings.clearVideoSpeed();
    }

    public static void setAudioSpeedOf(PlaybackSettings settings, float value) {
        settings.setAudioSpeed(value);
    }

    public static void setSubTitleIdOf(PlaybackSettings settings, String value) {
        settings.setSubTitleId(value);
    }

    public static void setSubTitleIdBytesOf(PlaybackSettings settings, ByteString value) {
        settings.setSubTitleIdBytes(value);
    }

    public static void setVideoSpeedOf(PlaybackSettings settings, float value) {
        settings.setVideoSpeed(value);
    }

    public static PlaybackSettings defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() { return (Builder) DEFAULT_INSTANCE.createBuilder(); }
    public static Builder newBuilder(PlaybackSettings prototype) { return (Builder) DEFAULT_INSTANCE.createBuilder(prototype); }
    public static PlaybackSettings parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input); }
    public static PlaybackSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); }
    public static PlaybackSettings parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static PlaybackSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }
    public static PlaybackSettings parseFrom(CodedInputStream input) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static PlaybackSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }
    public static PlaybackSettings parseFrom(InputStream input) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static PlaybackSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }
    public static PlaybackSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static PlaybackSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }
    public static PlaybackSettings parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static PlaybackSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }
    private static volatile Parser PARSER;
    public static PlaybackSettings getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Parser parser() { return DEFAULT_INSTANCE.getParserForType(); }

    private void setAudioSpeed(float value) {
        this.audioSpeed_ = value;
    }

    private void setSubTitleId(String value) {
        value.getClass();
        this.subTitleId_ = value;
    }

    private void setSubTitleIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subTitleId_ = value.toStringUtf8();
    }

    private void setVideoSpeed(float value) {
        this.videoSpeed_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaybackSettings();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"videoSpeed_", "subTitleId_", "audioSpeed_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001\u0002\u0208\u0003\u0001", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    Class lock = PlaybackSettings.class;
                    synchronized (lock) {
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

    @Override
    public float getAudioSpeed() {
        return audioSpeed_;
    }

    @Override
    public String getSubTitleId() {
        return subTitleId_;
    }

    @Override
    public ByteString getSubTitleIdBytes() {
        return ByteString.copyFromUtf8(subTitleId_);
    }

    @Override
    public float getVideoSpeed() {
        return videoSpeed_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlaybackSettings, Builder>
            implements PlaybackSettingsOrBuilder {
        private Builder() {
            super(PlaybackSettings.defaultInstance());
        }

        public final Builder clearAudioSpeed() {
            copyOnWrite();
            PlaybackSettings.clearAudioSpeedOf((PlaybackSettings) instance);
            return this;
        }

        public final Builder clearSubTitleId() {
            copyOnWrite();
            PlaybackSettings.clearSubTitleIdOf((PlaybackSettings) instance);
            return this;
        }

        public final Builder clearVideoSpeed() {
            copyOnWrite();
            PlaybackSettings.clearVideoSpeedOf((PlaybackSettings) instance);
            return this;
        }

        @Override
        public final float getAudioSpeed() {
            return ((PlaybackSettings) instance).getAudioSpeed();
        }


        @Override
        public final String getSubTitleId() {
            return ((PlaybackSettings) instance).getSubTitleId();
        }


        @Override
        public final ByteString getSubTitleIdBytes() {
            return ((PlaybackSettings) instance).getSubTitleIdBytes();
        }


        @Override
        public final float getVideoSpeed() {
            return ((PlaybackSettings) instance).getVideoSpeed();
        }

        public final Builder setAudioSpeed(float value) {
            copyOnWrite();
            PlaybackSettings.setAudioSpeedOf((PlaybackSettings) instance, value);
            return this;
        }

        public final Builder setSubTitleId(String value) {
            copyOnWrite();
            PlaybackSettings.setSubTitleIdOf((PlaybackSettings) instance, value);
            return this;
        }

        public final Builder setSubTitleIdBytes(ByteString value) {
            copyOnWrite();
            PlaybackSettings.setSubTitleIdBytesOf((PlaybackSettings) instance, value);
            return this;
        }

        public final Builder setVideoSpeed(float value) {
            copyOnWrite();
            PlaybackSettings.setVideoSpeedOf((PlaybackSettings) instance, value);
            return this;
        }

        public Builder(int unused) {
            this();
        }
    }
}
