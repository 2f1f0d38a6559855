/*
 * Hands out the SrfCdnAPI implementation that Retrofit creates from the interface, using the
 * Retrofit instance fetched from retrofitProvider on each get().
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.rest.SrfCdnAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvidesSrfCdnAPIFactory implements Factory<SrfCdnAPI> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvidesSrfCdnAPIFactory(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SrfCdnAPI get() {
    // Every call runs Retrofit.create again, which returns a fresh proxy, so reusing one instance
    // is up to whoever holds this factory.
    return providesSrfCdnAPI(module, retrofitProvider.get());
  }

  public static RestModule_ProvidesSrfCdnAPIFactory create(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvidesSrfCdnAPIFactory(module, retrofitProvider);
  }

  public static SrfCdnAPI providesSrfCdnAPI(RestModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesSrfCdnAPI(retrofit));
  }
}
