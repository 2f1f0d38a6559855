package ch.srf.android.authentication.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import de.talvario.sdk.android.Talvario;

/**
 * Each get() fetches a Context and asks the module for a Talvario again. Nothing here caches the
 * result, so any reuse depends on how this provider is wrapped.
 */
public final class AuthenticationModule_ProvideTalvarioFactory implements Provider<Talvario> {
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideTalvarioFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Talvario get() {
    return provideTalvario(contextProvider.get());
  }

  public static AuthenticationModule_ProvideTalvarioFactory create(
      Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideTalvarioFactory(contextProvider);
  }

  /**
   * Static so callers holding a Context can build the value without a factory instance.
   */
  public static Talvario provideTalvario(Context context) {
    Talvario talvario = AuthenticationModule.INSTANCE.provideTalvario(context);
    Preconditions.checkNotNullFromProvides(talvario);
    return talvario;
  }
}
