package ch.srf.android.tracking.pageview;

import androidx.lifecycle.Lifecycle;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.CoroutineScope;

public final class PageViewTracker_Factory implements javax.inject.Provider {
  private final w9.a_2 lifecycleProvider;

  private final w9.a_2 scopeProvider;

  private final w9.a_2 contentIdProvider;

  private final w9.a_2 trackingServiceProvider;

  private final w9.a_2 contentCat1Provider;

  private final w9.a_2 navLevel1Provider;

  public PageViewTracker_Factory(w9.a_2 lifecycleProvider,
      w9.a_2 scopeProvider, w9.a_2 contentIdProvider,
      w9.a_2 trackingServiceProvider, w9.a_2 contentCat1Provider,
      w9.a_2 navLevel1Provider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
    this.contentIdProvider = contentIdProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contentCat1Provider = contentCat1Provider;
    this.navLevel1Provider = navLevel1Provider;
  }

  @Override
  public PageViewTracker get() {
    return newInstance((Lifecycle) lifecycleProvider.get(), (CoroutineScope) scopeProvider.get(), (ContentId) contentIdProvider.get(), (TrackingService) trackingServiceProvider.get(), (String) contentCat1Provider.get(), (NavLevel1) navLevel1Provider.get());
  }

  public static PageViewTracker_Factory create(w9.a_2 lifecycleProvider,
      w9.a_2 scopeProvider, w9.a_2 contentIdProvider,
      w9.a_2 trackingServiceProvider, w9.a_2 contentCat1Provider,
      w9.a_2 navLevel1Provider) {
    return new PageViewTracker_Factory(lifecycleProvider, scopeProvider, contentIdProvider, trackingServiceProvider, contentCat1Provider, navLevel1Provider);
  }

  public static PageViewTracker newInstance(Lifecycle lifecycle, CoroutineScope scope,
      ContentId contentId, TrackingService trackingService, String contentCat1,
      NavLevel1 navLevel1) {
    return new PageViewTracker(lifecycle, scope, contentId, trackingService, contentCat1, navLevel1);
  }
}
