/*
 * Supplies Prefs by resolving a Context at get() time and passing it to AppModule.providesPrefs
 * through the static helper.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.providesPrefs(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesPrefsFactory implements Factory<Prefs> {
  private final AppModule module;

  /**
   * Resolved lazily: the Context is fetched from this provider on each get() rather than stored at
   * construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    return providesPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvidesPrefsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesPrefsFactory(module, contextProvider);
  }

  public static Prefs providesPrefs(AppModule instance, Context context) {
    // A null result throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesPrefs(context));
  }
}
