/*
 * Supplies a ForecastDataSource from the PersistentModule, passing it a PersistentDataBase
 * resolved through a provider. The constructor and create() only store references. get() resolves
 * the database and calls the static provideForecastDataSource, which invokes the module and
 * rejects a null result.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.persistent.PersistentDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PersistentModule.provideForecastDataSource(): the graph calls it through create() or the static method.
 */
public final class PersistentModule_ProvideForecastDataSourceFactory implements Factory<ForecastDataSource> {
  private final PersistentModule module;

  /**
   * This is the PersistentDataBase binding, a type distinct from the DataBase that the AppModule
   * factories use.
   */
  private final Provider<PersistentDataBase> databaseProvider;

  public PersistentModule_ProvideForecastDataSourceFactory(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ForecastDataSource get() {
    // The database is fetched on each get() before the module runs.
    return provideForecastDataSource(module, databaseProvider.get());
  }

  public static PersistentModule_ProvideForecastDataSourceFactory create(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    return new PersistentModule_ProvideForecastDataSourceFactory(module, databaseProvider);
  }

  public static ForecastDataSource provideForecastDataSource(PersistentModule instance, PersistentDataBase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideForecastDataSource(database));
  }
}
