/*
 * Supplies a WeatherIconUtil by passing a Context, resolved from its provider on each get(), to
 * the AppModule through the static provideWeatherIconUtil.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.util.WeatherIconUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideWeatherIconUtil(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvideWeatherIconUtilFactory implements Factory<WeatherIconUtil> {
  private final AppModule module;

  /**
   * The Context comes from whatever binding the graph supplies, and it is read lazily at get()
   * time rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWeatherIconUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherIconUtil get() {
    return provideWeatherIconUtil(module, contextProvider.get());
  }

  public static AppModule_ProvideWeatherIconUtilFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideWeatherIconUtilFactory(module, contextProvider);
  }

  public static WeatherIconUtil provideWeatherIconUtil(AppModule instance, Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherIconUtil(context));
  }
}
