/*
 * Builds a WidgetRepository for the dependency graph from seven dependencies: location utilities,
 * the remote weather repository, the widget and forecast data sources, prefs, the database and a
 * connection pool cleaner. The constructor and create() only store the module and the providers.
 * get() resolves every provider and hands the values, in the same fixed order, to the static
 * provideWidgetRepository. That method forwards them to AppModule.provideWidgetRepository and
 * rejects a null result.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.okhttp.ConnectionPoolCleaner;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.widget.homescreen.WidgetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideWidgetRepository(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvideWidgetRepositoryFactory implements Factory<WidgetRepository> {
  private final AppModule module;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  /**
   * The two data sources are separate bindings: LocationWidgetDataSource comes third and
   * ForecastDataSource fourth in every argument list here.
   */
  private final Provider<LocationWidgetDataSource> dataSourceProvider;

  private final Provider<ForecastDataSource> forecastDataSourceProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<DataBase> dataBaseProvider;

  private final Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider;

  public AppModule_ProvideWidgetRepositoryFactory(AppModule module, Provider<LocationUtil> locationUtilProvider, Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<LocationWidgetDataSource> dataSourceProvider, Provider<ForecastDataSource> forecastDataSourceProvider, Provider<Prefs> prefsProvider, Provider<DataBase> dataBaseProvider, Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider) {
    this.module = module;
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
    // All seven providers are called on each get(), left to right, before the module runs. If any
    // provider throws, the module method is not reached.
    return provideWidgetRepository(module, locationUtilProvider.get(), srfWeatherRepositoryProvider.get(), dataSourceProvider.get(), forecastDataSourceProvider.get(), prefsProvider.get(), dataBaseProvider.get(), connectionPoolCleanerProvider.get());
  }

  public static AppModule_ProvideWidgetRepositoryFactory create(AppModule module, Provider<LocationUtil> locationUtilProvider, Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<LocationWidgetDataSource> dataSourceProvider, Provider<ForecastDataSource> forecastDataSourceProvider, Provider<Prefs> prefsProvider, Provider<DataBase> dataBaseProvider, Provider<ConnectionPoolCleaner> connectionPoolCleanerProvider) {
    // create() takes the same arguments in the same order as the constructor. Providers of
    // different types cannot be swapped without a compile error, but this order must stay aligned
    // with the module method.
    return new AppModule_ProvideWidgetRepositoryFactory(module, locationUtilProvider, srfWeatherRepositoryProvider, dataSourceProvider, forecastDataSourceProvider, prefsProvider, dataBaseProvider, connectionPoolCleanerProvider);
  }

  /**
   * Callable without a factory instance when the caller already holds all dependencies; the module
   * receives them unchanged.
   */
  public static WidgetRepository provideWidgetRepository(AppModule instance, LocationUtil locationUtil, SrfWeatherRepository srfWeatherRepository, LocationWidgetDataSource dataSource, ForecastDataSource forecastDataSource, Prefs prefs, DataBase dataBase, ConnectionPoolCleaner connectionPoolCleaner) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetRepository(locationUtil, srfWeatherRepository, dataSource, forecastDataSource, prefs, dataBase, connectionPoolCleaner));
  }
}
