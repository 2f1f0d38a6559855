/*
 * Hands the graph a LocationWidgetDataSource by taking a PersistentDataBase from its provider and
 * passing it to PersistentModule.provideLocationWidgetDataSource. The factory keeps no instance of
 * its own, so any sharing of the data source comes from how the graph scopes this binding.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.persistent.LocationWidgetDataSource;
import ch.srf.meteo.persistent.PersistentDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PersistentModule.provideLocationWidgetDataSource(): the graph calls it through create() or the static method.
 */
public final class PersistentModule_ProvideLocationWidgetDataSourceFactory implements Factory<LocationWidgetDataSource> {
  private final PersistentModule module;

  private final Provider<PersistentDataBase> databaseProvider;

  public PersistentModule_ProvideLocationWidgetDataSourceFactory(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationWidgetDataSource get() {
    // The database is fetched and the module method runs again on every get(), so each call can
    // give a new data source.
    return provideLocationWidgetDataSource(module, databaseProvider.get());
  }

  public static PersistentModule_ProvideLocationWidgetDataSourceFactory create(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    return new PersistentModule_ProvideLocationWidgetDataSourceFactory(module, databaseProvider);
  }

  public static LocationWidgetDataSource provideLocationWidgetDataSource(PersistentModule instance, PersistentDataBase database) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null fails here at injection and not later where the data source is used.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationWidgetDataSource(database));
  }
}
