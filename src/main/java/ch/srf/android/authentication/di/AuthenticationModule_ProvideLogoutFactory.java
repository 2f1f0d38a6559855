/*
 * Builds a Logout from seven dependencies: the two SDK clients, a GetAllAuthCredentials use case,
 * the auth DataStore, two URL strings and an error reporter. get() resolves each provider in turn
 * and forwards the values to the module's provideLogout in the order of the fields. The static
 * method lets callers pass values they already hold. A null result from the module is rejected
 * before it leaves this class.
 */
package ch.srf.android.authentication.di;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.GetAllAuthCredentials;
import ch.srf.android.authentication.features.Logout;
import ch.srf.android.network.ErrorReporter;

import dagger.internal.Preconditions;

import de.talvario.sdk.android.Talvario;
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

public final class AuthenticationModule_ProvideLogoutFactory implements Provider<Logout> {
  private final Provider<Talvario> talvarioProvider;

  /**
   * The field name and its type differ, but this is the only GetAllAuthCredentials dependency and
   * it is always passed as the second argument.
   */
  private final Provider<GetAllAuthCredentials> getAllAccessTokensProvider;

  private final Provider<TalvarioNative> talvarioNativeProvider;

  private final Provider<DataStore> authDataStoreProvider;

  /**
   * Has the same type as domainUrlProvider, so only position tells the two apart and the compiler
   * cannot catch a swap.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ErrorReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideLogoutFactory(Provider<Talvario> talvarioProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<TalvarioNative> talvarioNativeProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ErrorReporter> exceptionReporterProvider) {
    this.talvarioProvider = talvarioProvider;
    this.getAllAccessTokensProvider = getAllAccessTokensProvider;
    this.talvarioNativeProvider = talvarioNativeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public Logout get() {
    // All seven providers are resolved on every call, in the same order as the parameters of
    // provideLogout.
    return provideLogout(talvarioProvider.get(), getAllAccessTokensProvider.get(), talvarioNativeProvider.get(), authDataStoreProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  /**
   * create only stores the providers; no dependency is resolved until get().
   */
  public static AuthenticationModule_ProvideLogoutFactory create(Provider<Talvario> talvarioProvider,
      Provider<GetAllAuthCredentials> getAllAccessTokensProvider,
      Provider<TalvarioNative> talvarioNativeProvider,
      Provider<DataStore> authDataStoreProvider,
      Provider<String> redirectUrlProvider, Provider<String> domainUrlProvider,
      Provider<ErrorReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideLogoutFactory(talvarioProvider, getAllAccessTokensProvider, talvarioNativeProvider, authDataStoreProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static Logout provideLogout(Talvario talvario, GetAllAuthCredentials getAllAccessTokens,
      TalvarioNative talvarioNative, DataStore authDataStore, String redirectUrl,
      String domainUrl, ErrorReporter exceptionReporter) {
    Logout logout = AuthenticationModule.INSTANCE.provideLogout(talvario, getAllAccessTokens, talvarioNative, authDataStore, redirectUrl, domainUrl, exceptionReporter);
    Preconditions.checkNotNullFromProvides(logout);
    return logout;
  }
}
