/*
 * Dagger Factory for AssetHelper: get calls the AppModule's provideAssetHelper through the static
 * helper, which throws a NullPointerException if the module returns null.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.AssetHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAssetHelperFactory implements Factory<AssetHelper> {
  private final AppModule module;

  public AppModule_ProvideAssetHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AssetHelper get() {
    return provideAssetHelper(module);
  }

  public static AppModule_ProvideAssetHelperFactory create(AppModule module) {
    return new AppModule_ProvideAssetHelperFactory(module);
  }

  public static AssetHelper provideAssetHelper(AppModule instance) {
    // Because the module method builds a new object each time, every call returns a new
    // AssetHelper.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetHelper());
  }
}
