package ch.srf.android.authentication.features;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import de.talvario.sdk.android.Talvario;

/**
 * Each get() asks both providers anew, so whether the DataStore and Talvario instances are shared
 * depends on how those providers are scoped, not on this class.
 */
public final class GetAllAuthCredentials_Factory implements Provider<GetAllAuthCredentials> {
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioAuthProvider;

  public GetAllAuthCredentials_Factory(Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioAuthProvider = talvarioAuthProvider;
  }

  @Override
  public GetAllAuthCredentials get() {
    return newInstance(authDataStoreProvider.get(), talvarioAuthProvider.get());
  }

  public static GetAllAuthCredentials_Factory create(
      Provider<DataStore> authDataStoreProvider, Provider<Talvario> talvarioAuthProvider) {
    return new GetAllAuthCredentials_Factory(authDataStoreProvider, talvarioAuthProvider);
  }

  /**
   * Builds directly from ready instances and skips the providers.
   */
  public static GetAllAuthCredentials newInstance(DataStore authDataStore,
      Talvario talvarioAuth) {
    return new GetAllAuthCredentials(authDataStore, talvarioAuth);
  }
}
