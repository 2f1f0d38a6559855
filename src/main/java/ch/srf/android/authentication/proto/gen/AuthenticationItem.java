package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AuthenticationItem extends GeneratedMessageLite<AuthenticationItem, AuthenticationItem.Builder> implements AuthenticationItemOrBuilder {
    public static final int CLIENT_ID_FIELD_NUMBER = 2;
    private static final AuthenticationItem DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 3;
    public static final int SUB_FIELD_NUMBER = 1;
    private String clientId_ = "";
    private String refreshToken_ = "";
    private String sub_ = "";

    static {
        AuthenticationItem authenticationItem = new AuthenticationItem();
        DEFAULT_INSTANCE = authenticationItem;
        GeneratedMessageLite.registerDefaultInstance(AuthenticationItem.class, authenticationItem);
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static AuthenticationItem parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AuthenticationItem parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Builder newBuilder(AuthenticationItem authenticationItem) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(authenticationItem);
    }

    public static AuthenticationItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AuthenticationItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(byte[] bytes) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AuthenticationItem parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AuthenticationItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AuthenticationItem parseFrom(CodedInputStream codedInputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AuthenticationItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private AuthenticationItem() {
    }

    private void clearClientId() {
        this.clientId_ = AuthenticationItem.getDefaultInstance().getClientId();
    }

    private void clearRefreshToken() {
        this.refreshToken_ = AuthenticationItem.getDefaultInstance().getRefreshToken();
    }

    private void clearSub() {
        this.sub_ = AuthenticationItem.getDefaultInstance().getSub();
    }

    public static void resetClientId(AuthenticationItem authenticationItem) {
        authenticationItem.clearClientId();
    }

    public static void resetRefreshToken(AuthenticationItem authenticationItem) {
        authenticationItem.clearRefreshToken();
    }

    public static void resetSub(AuthenticationItem authenticationItem) {
        authenticationItem.clearSub();
    }

    public static AuthenticationItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void applyClientId(AuthenticationItem authenticationItem, String string) {
        authenticationItem.setClientId(string);
    }

    public static void applyClientIdBytes(AuthenticationItem authenticationItem, ByteString byteString) {
        authenticationItem.setClientIdBytes(byteString);
    }

    public static void applyRefreshToken(AuthenticationItem authenticationItem, String string) {
        authenticationItem.setRefreshToken(string);
    }

    public static void applyRefreshTokenBytes(AuthenticationItem authenticationItem, ByteString byteString) {
        authenticationItem.setRefreshTokenBytes(byteString);
    }

    public static void applySub(AuthenticationItem authenticationItem, String string) {
        authenticationItem.setSub(string);
    }

    public static void applySubBytes(AuthenticationItem authenticationItem, ByteString byteString) {
        authenticationItem.setSubBytes(byteString);
    }

    public static AuthenticationItem defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setClientId(String clientId_) {
        clientId_.getClass();
        this.clientId_ = clientId_;
    }

    private void setClientIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.clientId_ = byteString.toStringUtf8();
    }

    private void setRefreshToken(String refreshToken_) {
        refreshToken_.getClass();
        this.refreshToken_ = refreshToken_;
    }

    private void setRefreshTokenBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.refreshToken_ = byteString.toStringUtf8();
    }

    private void setSub(String sub_) {
        sub_.getClass();
        this.sub_ = sub_;
    }

    private void setSubBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sub_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthenticationItem();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO: {
                Object[] fieldNames = {"sub_", "clientId_", "refreshToken_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", fieldNames);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    Parser createdParser;
                    synchronized (AuthenticationItem.class) {
                        createdParser = PARSER;
                        if (createdParser == null) {
                            createdParser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthenticationItem>(DEFAULT_INSTANCE);
                            PARSER = createdParser;
                        }
                    }
                    return createdParser;
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getClientId() {
        return this.clientId_;
    }

    @Override
    public ByteString getClientIdBytes() {
        return ByteString.copyFromUtf8(this.clientId_);
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken_;
    }

    @Override
    public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(this.refreshToken_);
    }

    @Override
    public String getSub() {
        return this.sub_;
    }

    @Override
    public ByteString getSubBytes() {
        return ByteString.copyFromUtf8(this.sub_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AuthenticationItem, Builder> implements AuthenticationItemOrBuilder {
        public Builder(int n) {
            this();
        }

        private Builder() {
            super(AuthenticationItem.defaultInstance());
        }

        public Builder clearClientId() {
            this.copyOnWrite();
            AuthenticationItem.resetClientId((AuthenticationItem)this.instance);
            return this;
        }

        public Builder clearRefreshToken() {
            this.copyOnWrite();
            AuthenticationItem.resetRefreshToken((AuthenticationItem)this.instance);
            return this;
        }

        public Builder clearSub() {
            this.copyOnWrite();
            AuthenticationItem.resetSub((AuthenticationItem)this.instance);
            return this;
        }

        @Override
        public String getClientId() {
            return ((AuthenticationItem)this.instance).getClientId();
        }

        @Override
        public ByteString getClientIdBytes() {
            return ((AuthenticationItem)this.instance).getClientIdBytes();
        }

        @Override
        public String getRefreshToken() {
            return ((AuthenticationItem)this.instance).getRefreshToken();
        }

        @Override
        public ByteString getRefreshTokenBytes() {
            return ((AuthenticationItem)this.instance).getRefreshTokenBytes();
        }

        @Override
        public String getSub() {
            return ((AuthenticationItem)this.instance).getSub();
        }

        @Override
        public ByteString getSubBytes() {
            return ((AuthenticationItem)this.instance).getSubBytes();
        }

        public Builder setClientId(String string) {
            this.copyOnWrite();
            AuthenticationItem.applyClientId((AuthenticationItem)this.instance, string);
            return this;
        }

        public Builder setClientIdBytes(ByteString byteString) {
            this.copyOnWrite();
            AuthenticationItem.applyClientIdBytes((AuthenticationItem)this.instance, byteString);
            return this;
        }

        public Builder setRefreshToken(String string) {
            this.copyOnWrite();
            AuthenticationItem.applyRefreshToken((AuthenticationItem)this.instance, string);
            return this;
        }

        public Builder setRefreshTokenBytes(ByteString byteString) {
            this.copyOnWrite();
            AuthenticationItem.applyRefreshTokenBytes((AuthenticationItem)this.instance, byteString);
            return this;
        }

        public Builder setSub(String string) {
            this.copyOnWrite();
            AuthenticationItem.applySub((AuthenticationItem)this.instance, string);
            return this;
        }

        public Builder setSubBytes(ByteString byteString) {
            this.copyOnWrite();
            AuthenticationItem.applySubBytes((AuthenticationItem)this.instance, byteString);
            return this;
        }
    }

}
