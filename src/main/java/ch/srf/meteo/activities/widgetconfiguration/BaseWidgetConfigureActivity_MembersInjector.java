/*
 * Dagger members injector for BaseWidgetConfigureActivity, holding one Provider for each injected
 * field. injectMembers takes one value from each provider and assigns it through a static helper
 * straight to the activity's field. The helpers write the fields directly, so those fields must
 * stay non-private and visible from this package. create is the factory that builds the injector
 * from the eight providers.
 */
package ch.srf.meteo.activities.widgetconfiguration;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.widget.homescreen.WidgetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Suppresses the unchecked and raw-type warnings for the generic Provider and MembersInjector
 * types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseWidgetConfigureActivity_MembersInjector implements MembersInjector<BaseWidgetConfigureActivity> {
  // The providers are stored once and queried on each injection, so whether an activity gets a
  // shared or a fresh instance depends on how the binding is scoped.
  private final Provider<LocationUtil> mLocationUtilProvider;

  private final Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<SrfCdnRepository> mSrfCdnRepositoryProvider;

  private final Provider<DataBase> mDataBaseProvider;

  private final Provider<WidgetRepository> mWidgetRepositoryProvider;

  private final Provider<LocationWidgetDataSource> mWidgetDataSourceProvider;

  // Each provider must match the field type it fills; the constructor only stores them.
  public BaseWidgetConfigureActivity_MembersInjector(
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<SrfCdnRepository> mSrfCdnRepositoryProvider,
      Provider<DataBase> mDataBaseProvider,
      Provider<WidgetRepository> mWidgetRepositoryProvider,
      Provider<LocationWidgetDataSource> mWidgetDataSourceProvider) {
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.mSrfWeatherRepositoryProvider = mSrfWeatherRepositoryProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mSrfCdnRepositoryProvider = mSrfCdnRepositoryProvider;
    this.mDataBaseProvider = mDataBaseProvider;
    this.mWidgetRepositoryProvider = mWidgetRepositoryProvider;
    this.mWidgetDataSourceProvider = mWidgetDataSourceProvider;
  }

  // Static factory that only passes its arguments, in the same order, to the constructor.
  public static MembersInjector<BaseWidgetConfigureActivity> create(
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<SrfWeatherRepository> mSrfWeatherRepositoryProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<SrfCdnRepository> mSrfCdnRepositoryProvider,
      Provider<DataBase> mDataBaseProvider,
      Provider<WidgetRepository> mWidgetRepositoryProvider,
      Provider<LocationWidgetDataSource> mWidgetDataSourceProvider) {
    return new BaseWidgetConfigureActivity_MembersInjector(mLocationUtilProvider, mSrfWeatherRepositoryProvider, mDataManagerProvider, mPrefsProvider, mSrfCdnRepositoryProvider, mDataBaseProvider, mWidgetRepositoryProvider, mWidgetDataSourceProvider);
  }

  // Calls get() once on each provider, in a fixed order, and sets the matching field on the given
  // activity.
  @Override
  public void injectMembers(BaseWidgetConfigureActivity instance) {
    injectMLocationUtil(instance, mLocationUtilProvider.get());
    injectMSrfWeatherRepository(instance, mSrfWeatherRepositoryProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
    injectMSrfCdnRepository(instance, mSrfCdnRepositoryProvider.get());
    injectMDataBase(instance, mDataBaseProvider.get());
    injectMWidgetRepository(instance, mWidgetRepositoryProvider.get());
    injectMWidgetDataSource(instance, mWidgetDataSourceProvider.get());
  }

  // The static helpers can also be called on their own to set a single field, for example with a
  // test double.
  public static void injectMLocationUtil(BaseWidgetConfigureActivity instance, LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }

  public static void injectMSrfWeatherRepository(BaseWidgetConfigureActivity instance,
      SrfWeatherRepository mSrfWeatherRepository) {
    instance.mSrfWeatherRepository = mSrfWeatherRepository;
  }

  public static void injectMDataManager(BaseWidgetConfigureActivity instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPrefs(BaseWidgetConfigureActivity instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectMSrfCdnRepository(BaseWidgetConfigureActivity instance,
      SrfCdnRepository mSrfCdnRepository) {
    instance.mSrfCdnRepository = mSrfCdnRepository;
  }

  public static void injectMDataBase(BaseWidgetConfigureActivity instance, DataBase mDataBase) {
    instance.mDataBase = mDataBase;
  }

  public static void injectMWidgetRepository(BaseWidgetConfigureActivity instance,
      WidgetRepository mWidgetRepository) {
    instance.mWidgetRepository = mWidgetRepository;
  }

  public static void injectMWidgetDataSource(BaseWidgetConfigureActivity instance,
      LocationWidgetDataSource mWidgetDataSource) {
    instance.mWidgetDataSource = mWidgetDataSource;
  }
}
