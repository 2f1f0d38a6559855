/*
 * Builds SetDevAutoReloadTimeout objects from a single CommonPreferencesRepository provider. get()
 * reads the provider on every call and hands the repository to newInstance, so each call returns a
 * new object. The static create and newInstance let callers build the factory from a provider, or
 * the object straight from a repository.
 */
package ch.srf.android.data.autoreload;

import javax.inject.Provider;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

public final class SetDevAutoReloadTimeout_Factory implements Provider {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public SetDevAutoReloadTimeout_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public SetDevAutoReloadTimeout get() {
    // Returns a new SetDevAutoReloadTimeout each time, even when the provider hands back the same
    // repository.
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static SetDevAutoReloadTimeout_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new SetDevAutoReloadTimeout_Factory(commonPreferencesRepositoryProvider);
  }

  public static SetDevAutoReloadTimeout newInstance(
      CommonPreferencesRepository commonPreferencesRepository) {
    return new SetDevAutoReloadTimeout(commonPreferencesRepository);
  }
}
