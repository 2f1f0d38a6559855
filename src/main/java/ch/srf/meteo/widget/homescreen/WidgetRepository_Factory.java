/*
 * Creates WidgetRepository objects for Dagger. The factory keeps one Provider per constructor
 * dependency. Each get() asks every provider for a value and passes them to newInstance, which
 * calls the WidgetRepository constructor. create() builds a factory from the seven providers, and
 * newInstance can also be called directly with dependencies that are already resolved. The only
 * state is the seven final provider references set once in the constructor.
 */
package ch.srf.meteo.widget.homescreen;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetRepository_Factory implements Factory<WidgetRepository> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get() runs. Whether get()
   * returns a new or a shared object depends on each provider's own scope.
   */
  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<LocationWidgetDataSource> dataSourceProvider;

  private final Provider<ForecastDataSource> forecastDataSourceProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<DataBase> dataBaseProvider;

  private final Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider;

  public WidgetRepository_Factory(Provider<LocationUtil> locationUtilProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<LocationWidgetDataSource> dataSourceProvider,
      Provider<ForecastDataSource> forecastDataSourceProvider, Provider<Prefs> prefsProvider,
      Provider<DataBase> dataBaseProvider,
      Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider) {
    this.locationUtilProvider = locationUtilProvider;
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.forecastDataSourceProvider = forecastDataSourceProvider;
    this.prefsProvider = prefsProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.connectionPoolCleanerProvider = connectionPoolCleanerProvider;
  }

  @Override
  public WidgetRepository get() {
    // Every call resolves all seven providers once, in constructor order, and returns a new
    // WidgetRepository. Nothing is cached between calls.
    return newInstance(locationUtilProvider.get(), srfWeatherRepositoryProvider.get(), dataSourceProvider.get(), forecastDataSourceProvider.get(), prefsProvider.get(), dataBaseProvider.get(), connectionPoolCleanerProvider.get());
  }

  public static WidgetRepository_Factory create(Provider<LocationUtil> locationUtilProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<LocationWidgetDataSource> dataSourceProvider,
      Provider<ForecastDataSource> forecastDataSourceProvider, Provider<Prefs> prefsProvider,
      Provider<DataBase> dataBaseProvider,
      Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider) {
    // Only wraps the constructor and stores the same seven providers.
    return new WidgetRepository_Factory(locationUtilProvider, srfWeatherRepositoryProvider, dataSourceProvider, forecastDataSourceProvider, prefsProvider, dataBaseProvider, connectionPoolCleanerProvider);
  }

  public static WidgetRepository newInstance(LocationUtil locationUtil,
      SrfWeatherRepository srfWeatherRepository, LocationWidgetDataSource dataSource,
      ForecastDataSource forecastDataSource, Prefs prefs, DataBase dataBase,
      ConnectionPoolCleaner connectionPoolCleaner) {
    // The seven parameter types all differ, so handing the constructor arguments in the wrong
    // order would not compile.
    return new WidgetRepository(locationUtil, srfWeatherRepository, dataSource, forecastDataSource, prefs, dataBase, connectionPoolCleaner);
  }
}
