/*
 * Supplies a DataManager by resolving a Context from its provider and passing it to
 * AppModule.providesDataManager through the static helper, which rejects a null result.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.providesDataManager(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  /**
   * Held as a provider, so the Context is obtained only when get() runs, not when the factory is
   * created.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDataManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataManager get() {
    // No result is cached between calls.
    return providesDataManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesDataManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesDataManagerFactory(module, contextProvider);
  }

  public static DataManager providesDataManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDataManager(context));
  }
}
