/*
 * Produces the TrackingApi Retrofit client from the Retrofit instance supplied through
 * retrofitProvider, delegating to RestModule.providesTrackingApi.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.rest.TrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvidesTrackingApiFactory implements Factory<TrackingApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvidesTrackingApiFactory(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingApi get() {
    // Retrofit is fetched on each call, so this factory keeps no instance of its own; whether
    // repeated calls share one Retrofit depends on retrofitProvider.
    return providesTrackingApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvidesTrackingApiFactory create(
      RestModule module, Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvidesTrackingApiFactory(module, retrofitProvider);
  }

  public static TrackingApi providesTrackingApi(RestModule instance, Retrofit retrofit) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesTrackingApi(retrofit));
  }
}
