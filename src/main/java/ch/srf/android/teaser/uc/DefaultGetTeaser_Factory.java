/*
 * Builds DefaultGetTeaser objects through the javax.inject Provider interface. It holds the same
 * four providers as the teaser-groups factory: the mobile API, both image resolvers and the
 * exception reporter. Each get pulls one value from each provider and passes the four values to
 * newInstance, which calls the constructor.
 */
package ch.srf.android.teaser.uc;

import javax.inject.Provider;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.teaser.aron.api.MobileApi;
import ch.srf.android.teaser.image.IlResolver;
import ch.srf.android.teaser.image.RokkaResolver;

public final class DefaultGetTeaser_Factory implements Provider {
  /**
   * The providers are untyped, so a wrong type fails only when get casts the result.
   */
  private final Provider mobileApiProvider;

  private final Provider rokkaResolverProvider;

  private final Provider ilResolverProvider;

  private final Provider exceptionReporterProvider;

  public DefaultGetTeaser_Factory(Provider mobileApiProvider,
      Provider rokkaResolverProvider, Provider ilResolverProvider,
      Provider exceptionReporterProvider) {
    this.mobileApiProvider = mobileApiProvider;
    this.rokkaResolverProvider = rokkaResolverProvider;
    this.ilResolverProvider = ilResolverProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public DefaultGetTeaser get() {
    // Each call fetches fresh dependencies and returns a new instance. The value from
    // exceptionReporterProvider must be a NetworkListener, or the cast throws ClassCastException.
    return newInstance((MobileApi) mobileApiProvider.get(), (RokkaResolver) rokkaResolverProvider.get(), (IlResolver) ilResolverProvider.get(), (NetworkListener) exceptionReporterProvider.get());
  }

  public static DefaultGetTeaser_Factory create(Provider mobileApiProvider,
      Provider rokkaResolverProvider, Provider ilResolverProvider,
      Provider exceptionReporterProvider) {
    return new DefaultGetTeaser_Factory(mobileApiProvider, rokkaResolverProvider, ilResolverProvider, exceptionReporterProvider);
  }

  /**
   * The argument order follows the constructor's parameter list.
   */
  public static DefaultGetTeaser newInstance(MobileApi mobileApi, RokkaResolver rokkaResolver,
      IlResolver ilResolver, NetworkListener exceptionReporter) {
    return new DefaultGetTeaser(mobileApi, rokkaResolver, ilResolver, exceptionReporter);
  }
}
