/*
 * Supplies the DataBase by handing a Context, taken from its provider at get() time, to
 * AppModule.providesDataBase through the static helper.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.sql.DataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.providesDataBase(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesDataBaseFactory implements Factory<DataBase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDataBaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataBase get() {
    // No instance is kept here, so every get() asks the module for a DataBase again; whether that
    // yields a new object depends on the module.
    return providesDataBase(module, contextProvider.get());
  }

  public static AppModule_ProvidesDataBaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesDataBaseFactory(module, contextProvider);
  }

  public static DataBase providesDataBase(AppModule instance, Context context) {
    // A null from the module throws.
    return Preconditions.checkNotNullFromProvides(instance.providesDataBase(context));
  }
}
