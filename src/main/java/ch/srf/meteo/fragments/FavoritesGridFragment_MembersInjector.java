/*
 * Dagger members injector for FavoritesGridFragment. It is created with three providers, and
 * injectMembers takes one instance from each and writes it into the fragment's @Inject fields. The
 * static inject methods let each field be set on its own.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.onboarding.OnBoardingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesGridFragment_MembersInjector implements MembersInjector<FavoritesGridFragment> {
  private final Provider<OnBoardingManager> mOnBoardingManagerProvider;
  private final Provider<DataManager> mDataManagerProvider;
  private final Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider;

  public FavoritesGridFragment_MembersInjector(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider) {
    this.mOnBoardingManagerProvider = mOnBoardingManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSrfWeatherRepositoryProvider = mSrfWeatherRepositoryProvider;
  }

  public static MembersInjector<FavoritesGridFragment> create(
      Provider<OnBoardingManager> mOnBoardingManagerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider) {
    return new FavoritesGridFragment_MembersInjector(mOnBoardingManagerProvider, mDataManagerProvider, mSrfWeatherRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoritesGridFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a new instance
    // depends on how each provider is bound.
    injectMOnBoardingManager(instance, mOnBoardingManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMSrfWeatherRepository(instance, mSrfWeatherRepositoryProvider.get());
  }

  public static void injectMOnBoardingManager(FavoritesGridFragment instance,
      OnBoardingManager mOnBoardingManager) {
    // A direct field write, which is possible because the fragment's @Inject fields are
    // package-private and this class shares its package.
    instance.mOnBoardingManager = mOnBoardingManager;
  }

  public static void injectMDataManager(FavoritesGridFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMSrfWeatherRepository(FavoritesGridFragment instance,
      SrfWeatherRepository mSrfWeatherRepository) {
    instance.mSrfWeatherRepository = mSrfWeatherRepository;
  }
}
