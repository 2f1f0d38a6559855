/*
 * Supplies the SrfWeatherAPI client by passing the Retrofit instance from retrofitProvider to
 * RestModule.providesSrfWeatherAPI, which asks Retrofit to implement the interface.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvidesSrfWeatherAPIFactory implements Factory<SrfWeatherAPI> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvidesSrfWeatherAPIFactory(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SrfWeatherAPI get() {
    return providesSrfWeatherAPI(module, retrofitProvider.get());
  }

  public static RestModule_ProvidesSrfWeatherAPIFactory create(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvidesSrfWeatherAPIFactory(module, retrofitProvider);
  }

  public static SrfWeatherAPI providesSrfWeatherAPI(RestModule instance, Retrofit retrofit) {
    // The result passes the same not-null check as the other provides methods, so a null surfaces
    // as NullPointerException here instead of at a later use.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSrfWeatherAPI(retrofit));
  }
}
