/*
 * Builds GetAppUuid objects: get() reads the stored repository provider on each call and passes
 * the result to newInstance. create builds the factory from a provider, while newInstance skips
 * the provider and builds directly from a repository.
 */
package ch.srf.android.data.commonpreferences;

import javax.inject.Provider;

public final class GetAppUuid_Factory implements Provider {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public GetAppUuid_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public GetAppUuid get() {
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static GetAppUuid_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new GetAppUuid_Factory(commonPreferencesRepositoryProvider);
  }

  public static GetAppUuid newInstance(CommonPreferencesRepository commonPreferencesRepository) {
    return new GetAppUuid(commonPreferencesRepository);
  }
}
