package ch.srf.android.authentication.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import de.talvario.sdk.android.cidaasnative.view.TalvarioNative;

/**
 * Each get() fetches a Context and asks the module for a TalvarioNative again. Nothing here caches
 * it, so any sharing of one instance depends on how this provider is wrapped.
 */
public final class AuthenticationModule_ProvideTalvarioNativeFactory implements Provider<TalvarioNative> {
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideTalvarioNativeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TalvarioNative get() {
    return provideTalvarioNative(contextProvider.get());
  }

  public static AuthenticationModule_ProvideTalvarioNativeFactory create(
      Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideTalvarioNativeFactory(contextProvider);
  }

  /**
   * Usable directly with a Context, bypassing the provider.
   */
  public static TalvarioNative provideTalvarioNative(Context context) {
    TalvarioNative talvarioNative = AuthenticationModule.INSTANCE.provideTalvarioNative(context);
    Preconditions.checkNotNullFromProvides(talvarioNative);
    return talvarioNative;
  }
}
