/*
 * Builds SetSrfEnvironment objects from a CommonPreferencesRepository provider. Each get() reads
 * the provider and passes the repository to newInstance, which calls the constructor. create and
 * newInstance are static shortcuts that build the factory or the object without going through
 * get().
 */
package ch.srf.android.data.commonpreferences;

import javax.inject.Provider;

public final class SetSrfEnvironment_Factory implements Provider {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public SetSrfEnvironment_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public SetSrfEnvironment get() {
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static SetSrfEnvironment_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new SetSrfEnvironment_Factory(commonPreferencesRepositoryProvider);
  }

  public static SetSrfEnvironment newInstance(
      CommonPreferencesRepository commonPreferencesRepository) {
    return new SetSrfEnvironment(commonPreferencesRepository);
  }
}
