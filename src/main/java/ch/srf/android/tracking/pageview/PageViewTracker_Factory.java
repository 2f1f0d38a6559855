/*
 * Builds PageViewTracker objects from six injected providers: the Android Lifecycle, a coroutine
 * scope, a content id, the tracking service, a content category string and a first navigation
 * level. Each get call asks every provider once, casts the results and hands them to newInstance,
 * which calls the constructor in the same argument order.
 */
package ch.srf.android.tracking.pageview;

import androidx.lifecycle.Lifecycle;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.CoroutineScope;

public final class PageViewTracker_Factory implements javax.inject.Provider {
  /**
   * The providers are raw, so their element types are checked only by the casts in get.
   */
  private final javax.inject.Provider lifecycleProvider;

  private final javax.inject.Provider scopeProvider;

  private final javax.inject.Provider contentIdProvider;

  private final javax.inject.Provider trackingServiceProvider;

  private final javax.inject.Provider contentCat1Provider;

  private final javax.inject.Provider navLevel1Provider;

  public PageViewTracker_Factory(javax.inject.Provider lifecycleProvider,
      javax.inject.Provider scopeProvider, javax.inject.Provider contentIdProvider,
      javax.inject.Provider trackingServiceProvider, javax.inject.Provider contentCat1Provider,
      javax.inject.Provider navLevel1Provider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
    this.contentIdProvider = contentIdProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contentCat1Provider = contentCat1Provider;
    this.navLevel1Provider = navLevel1Provider;
  }

  @Override
  public PageViewTracker get() {
    // Providers are read left to right in constructor order. A value of the wrong type makes its
    // cast throw ClassCastException, while a null from contentCat1Provider passes the String cast
    // unchanged.
    return newInstance((Lifecycle) lifecycleProvider.get(), (CoroutineScope) scopeProvider.get(), (ContentId) contentIdProvider.get(), (TrackingService) trackingServiceProvider.get(), (String) contentCat1Provider.get(), (NavLevel1) navLevel1Provider.get());
  }

  public static PageViewTracker_Factory create(javax.inject.Provider lifecycleProvider,
      javax.inject.Provider scopeProvider, javax.inject.Provider contentIdProvider,
      javax.inject.Provider trackingServiceProvider, javax.inject.Provider contentCat1Provider,
      javax.inject.Provider navLevel1Provider) {
    return new PageViewTracker_Factory(lifecycleProvider, scopeProvider, contentIdProvider, trackingServiceProvider, contentCat1Provider, navLevel1Provider);
  }

  /**
   * Builds a tracker from values that are already resolved, without touching any provider.
   */
  public static PageViewTracker newInstance(Lifecycle lifecycle, CoroutineScope scope,
      ContentId contentId, TrackingService trackingService, String contentCat1,
      NavLevel1 navLevel1) {
    return new PageViewTracker(lifecycle, scope, contentId, trackingService, contentCat1, navLevel1);
  }
}
