/*
 * Dagger Factory that gets the AppLifecycleObserver by calling provideAppLifeCycleObserver on the
 * held AppModule; get hands off to the static helper, which throws if the module returns null.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.util.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLifeCycleObserverFactory
    implements Factory<AppLifecycleObserver> {
  private final AppModule module;

  public AppModule_ProvideAppLifeCycleObserverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideAppLifeCycleObserver(module);
  }

  public static AppModule_ProvideAppLifeCycleObserverFactory create(AppModule module) {
    return new AppModule_ProvideAppLifeCycleObserverFactory(module);
  }

  public static AppLifecycleObserver provideAppLifeCycleObserver(AppModule instance) {
    // Every call runs the module method again, and that method builds a new observer.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifeCycleObserver());
  }
}
