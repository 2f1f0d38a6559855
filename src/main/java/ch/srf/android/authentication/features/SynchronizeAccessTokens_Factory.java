/*
 * Creates SynchronizeAccessTokens objects from five stored providers. The constructor and create()
 * only keep the providers. Each get() resolves all of them and hands the values to newInstance,
 * which calls the SynchronizeAccessTokens constructor. Every get() therefore builds a new object,
 * and the providers are not touched until that first call.
 */
package ch.srf.android.authentication.features;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.NetworkListener;

import de.talvario.sdk.android.Talvario;

public final class SynchronizeAccessTokens_Factory implements Provider<SynchronizeAccessTokens> {
  /**
   * DataStore is used as a raw type with no element type. Whatever the bound provider returns is
   * passed through without any check in this class.
   */
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioAuthProvider;

  private final Provider<NetworkListener> exceptionReporterProvider;

  /**
   * Same type as domainUrlProvider. Unlike in LoginWithBrowser_Factory, the two URLs come after
   * the NetworkListener here. Arguments copied in the other factory's order would land in the
   * wrong positions and still compile.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  public SynchronizeAccessTokens_Factory(Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider,
      Provider<NetworkListener> exceptionReporterProvider, Provider<String> redirectUrlProvider,
      Provider<String> domainUrlProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioAuthProvider = talvarioAuthProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
  }

  @Override
  public SynchronizeAccessTokens get() {
    return newInstance(authDataStoreProvider.get(), talvarioAuthProvider.get(), exceptionReporterProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get());
  }

  public static SynchronizeAccessTokens_Factory create(
      Provider<DataStore> authDataStoreProvider, Provider<Talvario> talvarioAuthProvider,
      Provider<NetworkListener> exceptionReporterProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider) {
    return new SynchronizeAccessTokens_Factory(authDataStoreProvider, talvarioAuthProvider, exceptionReporterProvider, redirectUrlProvider, domainUrlProvider);
  }

  /**
   * Argument order must match the constructor: authDataStore, talvarioAuth, exceptionReporter,
   * redirectUrl, domainUrl.
   */
  public static SynchronizeAccessTokens newInstance(DataStore authDataStore,
      Talvario talvarioAuth, NetworkListener exceptionReporter, String redirectUrl, String domainUrl) {
    return new SynchronizeAccessTokens(authDataStore, talvarioAuth, exceptionReporter, redirectUrl, domainUrl);
  }
}
