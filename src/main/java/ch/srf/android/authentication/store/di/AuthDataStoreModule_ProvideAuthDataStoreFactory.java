/*
 * Dagger provider for the authentication DataStore: get() takes a Context from the injected
 * provider and hands it to the module, which builds the store.
 */
package ch.srf.android.authentication.store.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.datastore.core.DataStore;

public final class AuthDataStoreModule_ProvideAuthDataStoreFactory
implements Provider {
    private final Provider contextProvider;

    public AuthDataStoreModule_ProvideAuthDataStoreFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AuthDataStoreModule_ProvideAuthDataStoreFactory create(Provider contextProvider) {
        return new AuthDataStoreModule_ProvideAuthDataStoreFactory(contextProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null, so callers of this method and of
     * get() never receive a null DataStore.
     */
    public static DataStore provideAuthDataStore(Context context) {
        DataStore dataStore = AuthDataStoreModule.INSTANCE.provideAuthDataStore(context);
        Preconditions.checkNotNullFromProvides(dataStore);
        return dataStore;
    }

    @Override
    public DataStore get() {
        // Nothing is cached in this class, so each call asks the module again.
        return AuthDataStoreModule_ProvideAuthDataStoreFactory.provideAuthDataStore((Context)this.contextProvider.get());
    }
}
