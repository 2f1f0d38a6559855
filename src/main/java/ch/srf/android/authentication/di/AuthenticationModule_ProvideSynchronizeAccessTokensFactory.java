/*
 * Supplies a SynchronizeAccessTokens built from the auth DataStore, a Talvario client, two URL
 * strings and an error reporter. get() resolves the five providers and forwards them to the
 * module's provideSynchronizeAccessTokens. That result is checked against null before it is handed
 * out. The constructor and create take the providers in field order, and callers with values at
 * hand can use the static method directly.
 */
package ch.srf.android.authentication.di;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import ch.srf.android.authentication.features.SynchronizeAccessTokens;
import ch.srf.android.network.ErrorReporter;

import dagger.internal.Preconditions;

import de.talvario.sdk.android.Talvario;

public final class AuthenticationModule_ProvideSynchronizeAccessTokensFactory implements Provider<SynchronizeAccessTokens> {
  /**
   * Unlike the login and logout factories, the data store comes first and Talvario second here. The
   * order must match provideSynchronizeAccessTokens.
   */
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioProvider;

  /**
   * Shares its type with domainUrlProvider, so in the constructor, in create and in the static
   * method only position keeps the redirect URL and the domain URL apart.
   */
  private final Provider<String> redirectUrlProvider;

  private final Provider<String> domainUrlProvider;

  private final Provider<ErrorReporter> exceptionReporterProvider;

  public AuthenticationModule_ProvideSynchronizeAccessTokensFactory(
      Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioProvider, Provider<String> redirectUrlProvider,
      Provider<String> domainUrlProvider, Provider<ErrorReporter> exceptionReporterProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioProvider = talvarioProvider;
    this.redirectUrlProvider = redirectUrlProvider;
    this.domainUrlProvider = domainUrlProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public SynchronizeAccessTokens get() {
    // Each call reads every provider again; no instance is kept between calls, so any sharing has
    // to come from how this factory is wrapped.
    return provideSynchronizeAccessTokens(authDataStoreProvider.get(), talvarioProvider.get(), redirectUrlProvider.get(), domainUrlProvider.get(), exceptionReporterProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get().
   */
  public static AuthenticationModule_ProvideSynchronizeAccessTokensFactory create(
      Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioProvider, Provider<String> redirectUrlProvider,
      Provider<String> domainUrlProvider, Provider<ErrorReporter> exceptionReporterProvider) {
    return new AuthenticationModule_ProvideSynchronizeAccessTokensFactory(authDataStoreProvider, talvarioProvider, redirectUrlProvider, domainUrlProvider, exceptionReporterProvider);
  }

  public static SynchronizeAccessTokens provideSynchronizeAccessTokens(
      DataStore authDataStore, Talvario talvario, String redirectUrl,
      String domainUrl, ErrorReporter exceptionReporter) {
    SynchronizeAccessTokens synchronizeAccessTokens = AuthenticationModule.INSTANCE.provideSynchronizeAccessTokens(authDataStore, talvario, redirectUrl, domainUrl, exceptionReporter);
    Preconditions.checkNotNullFromProvides(synchronizeAccessTokens);
    return synchronizeAccessTokens;
  }
}
