/*
 * Supplies LocationUtil from the AppModule, which needs no other dependencies, so the factory
 * holds only the module.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.location.LocationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.providesLocationUtil(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesLocationUtilFactory implements Factory<LocationUtil> {
  private final AppModule module;


  public AppModule_ProvidesLocationUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationUtil get() {
    return providesLocationUtil(module);
  }

  public static AppModule_ProvidesLocationUtilFactory create(AppModule module) {
    return new AppModule_ProvidesLocationUtilFactory(module);
  }

  public static LocationUtil providesLocationUtil(AppModule instance) {
    // The static form lets a caller that holds only the module obtain the value; a null return
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationUtil());
  }
}
