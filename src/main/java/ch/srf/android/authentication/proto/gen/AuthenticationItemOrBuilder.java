/*
 * Read-only view that both the message and its Builder implement; each of the three string fields
 * is exposed as a String and as its UTF-8 ByteString.
 */
package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthenticationItemOrBuilder
extends MessageLiteOrBuilder {
    /**
     * The Builder answers these by reading its current instance, so values set on it show up here
     * at once.
     */
    public String getClientId();

    public ByteString getClientIdBytes();

    @Override
    public MessageLite getDefaultInstanceForType();

    public String getRefreshToken();

    public ByteString getRefreshTokenBytes();

    public String getSub();

    public ByteString getSubBytes();

    public boolean isInitialized();
}
