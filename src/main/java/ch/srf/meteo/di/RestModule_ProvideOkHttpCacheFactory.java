/*
 * Supplies the OkHttp Cache by calling RestModule.provideOkHttpCache with a Context taken from
 * contextProvider on each get(). The static create and provideOkHttpCache methods let callers
 * build the factory or call the module method directly.
 */
package ch.srf.meteo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  public RestModule_ProvideOkHttpCacheFactory(
      RestModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module, contextProvider.get());
  }

  public static RestModule_ProvideOkHttpCacheFactory create(
      RestModule module, Provider<Context> contextProvider) {
    return new RestModule_ProvideOkHttpCacheFactory(module, contextProvider);
  }

  public static Cache provideOkHttpCache(RestModule instance, Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpCache(context));
  }
}
