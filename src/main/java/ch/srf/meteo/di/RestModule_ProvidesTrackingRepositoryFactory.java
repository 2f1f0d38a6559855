/*
 * Builds TrackingRepository from a TrackingApi obtained through trackingApiProvider, so the
 * tracking path runs from repository to TrackingApi, then Retrofit, then OkHttpClient. get()
 * delegates to RestModule.providesTrackingRepository.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.TrackingRepository;
import ch.srf.meteo.data.remote.rest.TrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvidesTrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final RestModule module;

  private final Provider<TrackingApi> trackingApiProvider;

  public RestModule_ProvidesTrackingRepositoryFactory(
      RestModule module, Provider<TrackingApi> trackingApiProvider) {
    this.module = module;
    this.trackingApiProvider = trackingApiProvider;
  }

  @Override
  public TrackingRepository get() {
    // The module constructs a new repository on every call, so sharing one instance relies on
    // scoping applied by whoever wraps this factory.
    return providesTrackingRepository(module, trackingApiProvider.get());
  }

  public static RestModule_ProvidesTrackingRepositoryFactory create(
      RestModule module, Provider<TrackingApi> trackingApiProvider) {
    return new RestModule_ProvidesTrackingRepositoryFactory(module, trackingApiProvider);
  }

  public static TrackingRepository providesTrackingRepository(RestModule instance, TrackingApi api) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesTrackingRepository(api));
  }
}
