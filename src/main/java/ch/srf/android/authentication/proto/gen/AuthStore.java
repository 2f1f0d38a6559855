package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AuthStore extends
        GeneratedMessageLite<AuthStore, AuthStore.Builder> implements
        AuthStoreOrBuilder {
    private AuthStore() {
        authenticationItem_ = emptyProtobufList();
    }

    @Override
    @SuppressWarnings({"unused", "type"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AuthStore();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "authenticationItem_",
                        AuthenticationItem.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AuthStore> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthStore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<AuthStore>(DEFAULT_INSTANCE);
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


    public static final int AUTHENTICATION_ITEM_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AuthenticationItem> authenticationItem_;

    @Override
    public List<AuthenticationItem> getAuthenticationItemList() {
        return authenticationItem_;
    }

    public List<? extends AuthenticationItemOrBuilder>
    getAuthenticationItemOrBuilderList() {
        return authenticationItem_;
    }

    @Override
    public int getAuthenticationItemCount() {
        return authenticationItem_.size();
    }

    @Override
    public AuthenticationItem getAuthenticationItem(int index) {
        return authenticationItem_.get(index);
    }

    public AuthenticationItemOrBuilder getAuthenticationItemOrBuilder(
            int index) {
        return authenticationItem_.get(index);
    }

    private void ensureAuthenticationItemIsMutable() {
        Internal.ProtobufList<AuthenticationItem> tmp = authenticationItem_;
        if (!tmp.isModifiable()) {
            authenticationItem_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAuthenticationItem(
            int index, AuthenticationItem value) {
        value.getClass();
        ensureAuthenticationItemIsMutable();
        authenticationItem_.set(index, value);
    }

    private void addAuthenticationItem(AuthenticationItem value) {
        value.getClass();
        ensureAuthenticationItemIsMutable();
        authenticationItem_.add(value);
    }

    private void addAuthenticationItem(
            int index, AuthenticationItem value) {
        value.getClass();
        ensureAuthenticationItemIsMutable();
        authenticationItem_.add(index, value);
    }

    private void addAllAuthenticationItem(
            Iterable<? extends AuthenticationItem> values) {
        ensureAuthenticationItemIsMutable();
        AbstractMessageLite.addAll(
                values, authenticationItem_);
    }

    private void clearAuthenticationItem() {
        authenticationItem_ = emptyProtobufList();
    }

    private void removeAuthenticationItem(int index) {
        ensureAuthenticationItemIsMutable();
        authenticationItem_.remove(index);
    }

    public static AuthStore parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AuthStore parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthStore parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthStore parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AuthStore parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AuthStore parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthStore prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AuthStore, Builder> implements
            AuthStoreOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<AuthenticationItem> getAuthenticationItemList() {
            return Collections.unmodifiableList(
                    instance.getAuthenticationItemList());
        }

        @Override
        public int getAuthenticationItemCount() {
            return instance.getAuthenticationItemCount();
        }

        @Override
        public AuthenticationItem getAuthenticationItem(int index) {
            return instance.getAuthenticationItem(index);
        }

        public Builder setAuthenticationItem(
                int index, AuthenticationItem value) {
            copyOnWrite();
            instance.setAuthenticationItem(index, value);
            return this;
        }

        public Builder setAuthenticationItem(
                int index, AuthenticationItem.Builder builderForValue) {
            copyOnWrite();
            instance.setAuthenticationItem(index,
                    (AuthenticationItem) builderForValue.build());
            return this;
        }

        public Builder addAuthenticationItem(AuthenticationItem value) {
            copyOnWrite();
            instance.addAuthenticationItem(value);
            return this;
        }

        public Builder addAuthenticationItem(
                int index, AuthenticationItem value) {
            copyOnWrite();
            instance.addAuthenticationItem(index, value);
            return this;
        }

        public Builder addAuthenticationItem(
                AuthenticationItem.Builder builderForValue) {
            copyOnWrite();
            instance.addAuthenticationItem((AuthenticationItem) builderForValue.build());
            return this;
        }

        public Builder addAuthenticationItem(
                int index, AuthenticationItem.Builder builderForValue) {
            copyOnWrite();
            instance.addAuthenticationItem(index,
                    (AuthenticationItem) builderForValue.build());
            return this;
        }

        public Builder addAllAuthenticationItem(
                Iterable<? extends AuthenticationItem> values) {
            copyOnWrite();
            instance.addAllAuthenticationItem(values);
            return this;
        }

        public Builder clearAuthenticationItem() {
            copyOnWrite();
            instance.clearAuthenticationItem();
            return this;
        }

        public Builder removeAuthenticationItem(int index) {
            copyOnWrite();
            instance.removeAuthenticationItem(index);
            return this;
        }
    }

    private static final AuthStore DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AuthStore();
        GeneratedMessageLite.registerDefaultInstance(
                AuthStore.class, DEFAULT_INSTANCE);
    }

    public static AuthStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthStore> PARSER;

    public static Parser<AuthStore> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AuthStore getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void appendItem(AuthStore authStore, AuthenticationItem item) {authStore.addAuthenticationItem(item);}

    public static void clearItems(AuthStore authStore) { authStore.clearAuthenticationItem();}

    public static void removeItemAt(AuthStore authStore, int position) { authStore.removeAuthenticationItem(position);}

    public static void replaceItemAt(AuthStore authStore, int position, AuthenticationItem item) {authStore.setAuthenticationItem(position, item);}

    public static void insertItem(AuthStore authStore, int position,  AuthenticationItem item) {authStore.addAuthenticationItem( position, item);}

    public static void appendAllItems(AuthStore authStore, Iterable item) {authStore.addAllAuthenticationItem(item);}



}
