/*
 * Hands the graph a SearchWeatherLocationMigrationExecutor built by PersistentModule from two
 * dependencies, a DataBase and an SrfWeatherRepository. get() resolves both providers and passes
 * them on together, so the executor can only be built once both bindings can be satisfied. Nothing
 * is cached, and each get() builds anew through the module.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.persistent.migration.SearchWeatherLocationMigrationExecutor;
import ch.srf.meteo.sql.DataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PersistentModule.providesSearchWeatherLocationMigrationExecutor(): the graph
 * calls it through create() or the static method.
 */
public final class PersistentModule_ProvidesSearchWeatherLocationMigrationExecutorFactory implements Factory<SearchWeatherLocationMigrationExecutor> {
  private final PersistentModule module;

  /**
   * This is ch.srf.meteo.sql.DataBase, a different type from the PersistentDataBase the other
   * persistent factories take.
   */
  private final Provider<DataBase> databaseProvider;

  private final Provider<SrfWeatherRepository> repositoryProvider;

  public PersistentModule_ProvidesSearchWeatherLocationMigrationExecutorFactory(PersistentModule module, Provider<DataBase> databaseProvider, Provider<SrfWeatherRepository> repositoryProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchWeatherLocationMigrationExecutor get() {
    // Java evaluates the arguments left to right, so the DataBase is resolved before the
    // repository on each call.
    return providesSearchWeatherLocationMigrationExecutor(module, databaseProvider.get(), repositoryProvider.get());
  }

  public static PersistentModule_ProvidesSearchWeatherLocationMigrationExecutorFactory create(PersistentModule module, Provider<DataBase> databaseProvider, Provider<SrfWeatherRepository> repositoryProvider) {
    return new PersistentModule_ProvidesSearchWeatherLocationMigrationExecutorFactory(module, databaseProvider, repositoryProvider);
  }

  public static SearchWeatherLocationMigrationExecutor providesSearchWeatherLocationMigrationExecutor(PersistentModule instance, DataBase database, SrfWeatherRepository repository) {
    // If the module returns null, a NullPointerException is thrown here, at injection.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchWeatherLocationMigrationExecutor(database, repository));
  }
}
