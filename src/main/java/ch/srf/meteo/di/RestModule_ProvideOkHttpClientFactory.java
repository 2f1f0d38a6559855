/*
 * Builds the OkHttpClient through RestModule.provideOkHttpClient, pulling Context, Prefs and the
 * Cache from their providers each time get() runs. The client uses whatever Cache cacheProvider
 * hands out, so whether all clients share one on-disk cache depends on that provider returning the
 * same instance.
 */
package ch.srf.meteo.di;

import android.content.Context;

import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Cache> cacheProvider;

  public RestModule_ProvideOkHttpClientFactory(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order (context, prefs, cache) before the module method
    // runs.
    return provideOkHttpClient(module, contextProvider.get(), prefsProvider.get(), cacheProvider.get());
  }

  public static RestModule_ProvideOkHttpClientFactory create(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<Prefs> prefsProvider,
      Provider<Cache> cacheProvider) {
    return new RestModule_ProvideOkHttpClientFactory(module, contextProvider, prefsProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      RestModule instance, Context context, Prefs prefs, Cache cache) {
    // A null from the module fails here with NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpClient(context, prefs, cache));
  }
}
