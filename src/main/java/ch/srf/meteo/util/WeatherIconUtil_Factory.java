/*
 * Dagger factory for WeatherIconUtil: get() takes a Context from the provider on every call and
 * builds a new WeatherIconUtil, so nothing is cached. create and newInstance are static entry
 * points to the same steps.
 */
package ch.srf.meteo.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherIconUtil_Factory implements Factory<WeatherIconUtil> {
  private final Provider<Context> contextProvider;

  public WeatherIconUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherIconUtil get() {
    return newInstance(contextProvider.get());
  }

  public static WeatherIconUtil_Factory create(Provider<Context> contextProvider) {
    return new WeatherIconUtil_Factory(contextProvider);
  }

  public static WeatherIconUtil newInstance(Context context) {
    return new WeatherIconUtil(context);
  }
}
