/*
 * Read-only view that both AuthStore and AuthStore.Builder implement, so code can read the
 * repeated authentication items from either one without knowing which it holds.
 */
package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AuthStoreOrBuilder extends
        MessageLiteOrBuilder {

    List<AuthenticationItem>
    getAuthenticationItemList();

    AuthenticationItem getAuthenticationItem(int index);

    int getAuthenticationItemCount();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
