/*
 * Builds GetAutoReloadTimeout objects for a Provider-based injection graph. The constructor stores
 * three providers. Each get() reads all three and passes the values to newInstance, which calls
 * the GetAutoReloadTimeout constructor. create wraps providers into a factory, and newInstance
 * builds an object directly from concrete values.
 */
package ch.srf.android.data.autoreload;

import javax.inject.Provider;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import kotlinx.coroutines.flow.Flow;

public final class GetAutoReloadTimeout_Factory implements Provider {
  private final Provider<Flow<Long>> autoReloadTimeoutFlowProvider;

  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  /**
   * The Boolean from this provider is unboxed into the boolean parameter of newInstance, so a null
   * from it throws a NullPointerException during get().
   */
  private final Provider<Boolean> isDebugProvider;

  public GetAutoReloadTimeout_Factory(Provider<Flow<Long>> autoReloadTimeoutFlowProvider,
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider,
      Provider<Boolean> isDebugProvider) {
    this.autoReloadTimeoutFlowProvider = autoReloadTimeoutFlowProvider;
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public GetAutoReloadTimeout get() {
    // The providers are read in the same order as the constructor parameters. Each call builds a
    // new GetAutoReloadTimeout from whatever the providers return at that moment.
    return newInstance(autoReloadTimeoutFlowProvider.get(), commonPreferencesRepositoryProvider.get(), isDebugProvider.get());
  }

  public static GetAutoReloadTimeout_Factory create(
      Provider<Flow<Long>> autoReloadTimeoutFlowProvider,
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider,
      Provider<Boolean> isDebugProvider) {
    return new GetAutoReloadTimeout_Factory(autoReloadTimeoutFlowProvider, commonPreferencesRepositoryProvider, isDebugProvider);
  }

  public static GetAutoReloadTimeout newInstance(Flow<Long> autoReloadTimeoutFlow,
      CommonPreferencesRepository commonPreferencesRepository, boolean isDebug) {
    return new GetAutoReloadTimeout(autoReloadTimeoutFlow, commonPreferencesRepository, isDebug);
  }
}
