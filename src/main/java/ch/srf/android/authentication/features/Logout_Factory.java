/*
 * Assembles Logout objects from seven providers. The constructor or create() only stores them, and
 * each get() resolves every provider in declaration order and passes the results to newInstance,
 * which calls the Logout constructor. One dependency is itself a GetAllAuthCredentials, so the
 * provider bound for it is asked for a value on every get(). If that is a
 * GetAllAuthCredentials_Factory, this in turn resolves its own DataStore and Talvario providers.
 * No result is cached here.
 */
package ch.srf.android.authentication.features;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.NetworkListener;

import de.talvario.sdk.android.Talvario;
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

public final class Logout_Factory implements Provider<Logout> {
  private final Provider<TalvarioNative> talvarioNativeProvider;

  private final Provider<Talvario> talvarioProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * Supplies a GetAllAuthCredentials even though the field and parameter are named for access
   * tokens. It reaches Logout as the fourth constructor argument.
   */
  private final Provider<GetAllAuthCredentials> getAllAccessTokensProvider;

  /**
   * This provider and domainUrlProvider are both Provider<String>. Their positions, redirect then
   * domain, are the only thing that tells them apart, so swapping them would compile and silently
   * exchange the URLs.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<NetworkListener> exceptionReporterProvider;

  public Logout_Factory(Provider<TalvarioNative> talvarioNativeProvider,
      Provider<Talvario> talvarioProvider, Provider<DataStore> authDataStoreProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<NetworkListener> exceptionReporterProvider) {
    this.talvarioNativeProvider = talvarioNativeProvider;
    this.talvarioProvider = talvarioProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.getAllAccessTokensProvider = getAllAccessTokensProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public Logout get() {
    // Each provider is queried on every call, so the scoping of the bindings decides whether
    // Logout shares dependencies with other objects.
    return newInstance(talvarioNativeProvider.get(), talvarioProvider.get(), authDataStoreProvider.get(), getAllAccessTokensProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  public static Logout_Factory create(Provider<TalvarioNative> talvarioNativeProvider,
      Provider<Talvario> talvarioProvider, Provider<DataStore> authDataStoreProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<NetworkListener> exceptionReporterProvider) {
    return new Logout_Factory(talvarioNativeProvider, talvarioProvider, authDataStoreProvider, getAllAccessTokensProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  /**
   * Order must match the Logout constructor exactly; both TalvarioNative and Talvario are passed.
   */
  public static Logout newInstance(TalvarioNative talvarioNative, Talvario talvario,
      DataStore authDataStore, GetAllAuthCredentials getAllAccessTokens, String redirectUrl,
      String domainUrl, NetworkListener exceptionReporter) {
    return new Logout(talvarioNative, talvario, authDataStore, getAllAccessTokens, redirectUrl, domainUrl, exceptionReporter);
  }
}
