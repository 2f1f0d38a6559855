/*
 * Supplies UserSettings straight from the AppModule, whose method takes no arguments, so the
 * factory stores only the module.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.local.UserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.providesUserSettings(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesUserSettingsFactory implements Factory<UserSettings> {
  private final AppModule module;


  public AppModule_ProvidesUserSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserSettings get() {
    return providesUserSettings(module);
  }

  public static AppModule_ProvidesUserSettingsFactory create(AppModule module) {
    return new AppModule_ProvidesUserSettingsFactory(module);
  }

  public static UserSettings providesUserSettings(AppModule instance) {
    // A null result makes this throw NullPointerException; each call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.providesUserSettings());
  }
}
