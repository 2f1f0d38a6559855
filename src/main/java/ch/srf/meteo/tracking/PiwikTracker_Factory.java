/*
 * Dagger factory for PiwikTracker. get() asks the stored provider for a TrackingRepository on
 * every call and builds a new tracker from it. newInstance builds a tracker directly from a
 * repository that is already at hand.
 */
package ch.srf.meteo.tracking;

import ch.srf.meteo.data.remote.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PiwikTracker_Factory implements Factory<PiwikTracker> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public PiwikTracker_Factory(Provider<TrackingRepository> trackingRepositoryProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public PiwikTracker get() {
    return newInstance(trackingRepositoryProvider.get());
  }

  public static PiwikTracker_Factory create(Provider<TrackingRepository> trackingRepositoryProvider) {
    return new PiwikTracker_Factory(trackingRepositoryProvider);
  }

  public static PiwikTracker newInstance(TrackingRepository trackingRepository) {
    return new PiwikTracker(trackingRepository);
  }
}
