/*
 * Supplies a LoginWithBrowser by taking one value from each of five providers and handing them, in
 * a fixed order, to the module's provideLoginWithBrowser. get() resolves the dependencies on every
 * call. Callers that already hold the values can call the static provideLoginWithBrowser directly.
 * Either way, a null from the module is rejected by Dagger's Preconditions before it can reach a
 * consumer.
 */
package ch.srf.android.authentication.di;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.LoginWithBrowser;
import ch.srf.android.network.ErrorReporter;

import dagger.internal.Preconditions;

import de.talvario.sdk.android.Talvario;

public final class AuthenticationModule_ProvideLoginWithBrowserFactory implements Provider<LoginWithBrowser> {
  private final Provider<Talvario> talvarioProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * redirectUrlProvider and domainUrlProvider share the type Provider<String>. Swapping them in
   * the constructor, in create or in the static method still compiles, but each URL then lands in
   * the other's slot.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ErrorReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideLoginWithBrowserFactory(Provider<Talvario> talvarioProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ErrorReporter> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public LoginWithBrowser get() {
    // Every get() calls all five providers again, and no LoginWithBrowser is cached here.
    return provideLoginWithBrowser(talvarioProvider.get(), authDataStoreProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() runs.
   */
  public static AuthenticationModule_ProvideLoginWithBrowserFactory create(
      Provider<Talvario> talvarioProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ErrorReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideLoginWithBrowserFactory(talvarioProvider, authDataStoreProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static LoginWithBrowser provideLoginWithBrowser(Talvario talvario,
      DataStore authDataStore, String redirectUrl, String domainUrl,
      ErrorReporter exceptionReporter) {
    LoginWithBrowser loginWithBrowser = AuthenticationModule.INSTANCE.provideLoginWithBrowser(talvario, authDataStore, redirectUrl, domainUrl, exceptionReporter);
    Preconditions.checkNotNullFromProvides(loginWithBrowser);
    return loginWithBrowser;
  }
}
