/*
 * Hands the graph a Retrofit instance by taking an OkHttpClient from its provider and passing it
 * to RestModule.provideRetrofit. The factory caches nothing, so sharing depends on the graph's
 * scoping of this binding.
 */
package ch.srf.meteo.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RestModule.provideRetrofit(): the graph calls it through create() or the static method.
 */
public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideRetrofitFactory(RestModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved and provideRetrofit runs again on each get().
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static RestModule_ProvideRetrofitFactory create(RestModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(RestModule instance, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient));
  }
}
