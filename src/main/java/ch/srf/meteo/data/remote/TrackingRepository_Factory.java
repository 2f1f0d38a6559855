/*
 * Dagger Factory for TrackingRepository: get resolves the TrackingApi provider and passes the
 * value to newInstance, which constructs the repository, while create wraps a provider in a new
 * factory.
 */
package ch.srf.meteo.data.remote;

import ch.srf.meteo.data.remote.rest.TrackingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  private final Provider<TrackingApi> trackingApiProvider;

  public TrackingRepository_Factory(Provider<TrackingApi> trackingApiProvider) {
    this.trackingApiProvider = trackingApiProvider;
  }

  @Override
  public TrackingRepository get() {
    // A fresh repository is built on every call.
    return newInstance(trackingApiProvider.get());
  }

  public static TrackingRepository_Factory create(Provider<TrackingApi> trackingApiProvider) {
    return new TrackingRepository_Factory(trackingApiProvider);
  }

  public static TrackingRepository newInstance(TrackingApi trackingApi) {
    return new TrackingRepository(trackingApi);
  }
}
