/*
 * Builds LoginWithBrowser objects for injection. The constructor or create() only stores five
 * providers. Each get() resolves all of them and hands the values to newInstance, which forwards
 * them unchanged to the LoginWithBrowser constructor. Nothing is cached, so every get() yields a
 * new LoginWithBrowser that gets whatever the bound providers return at that moment.
 */
package ch.srf.android.authentication.features;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.network.NetworkListener;

import de.talvario.sdk.android.Talvario;

public final class LoginWithBrowser_Factory implements Provider<LoginWithBrowser> {
  private final Provider<Talvario> talvarioProvider;

  /**
   * Both URL providers are typed Provider<String>, so the compiler cannot catch them being
   * swapped. In every parameter list here the redirect URL comes before the domain URL, and only
   * that position tells them apart.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<NetworkListener> exceptionReporterProvider;

  public LoginWithBrowser_Factory(Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<NetworkListener> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public LoginWithBrowser get() {
    // Providers are resolved at this point, not when the factory is built, so a provider that
    // fails only surfaces when a LoginWithBrowser is first requested.
    return newInstance(talvarioProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), authDataStoreProvider.get(), exceptionReporterProvider.get());
  }

  public static LoginWithBrowser_Factory create(Provider<Talvario> talvarioProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<NetworkListener> exceptionReporterProvider) {
    return new LoginWithBrowser_Factory(talvarioProvider, redirectUrlProvider, domainUrlProvider, authDataStoreProvider, exceptionReporterProvider);
  }

  /**
   * Argument order must match the LoginWithBrowser constructor: talvario, redirectUrl, domainUrl,
   * authDataStore, exceptionReporter.
   */
  public static LoginWithBrowser newInstance(Talvario talvario, String redirectUrl, String domainUrl,
      DataStore authDataStore, NetworkListener exceptionReporter) {
    return new LoginWithBrowser(talvario, redirectUrl, domainUrl, authDataStore, exceptionReporter);
  }
}
