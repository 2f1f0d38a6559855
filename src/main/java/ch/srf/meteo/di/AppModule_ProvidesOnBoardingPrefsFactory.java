/*
 * Supplies OnBoardingPrefs by giving a Context, resolved from its provider on each get(), to
 * AppModule.providesOnBoardingPrefs. The static helper does the call and the null check, so it can
 * be used without a factory.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.onboarding.OnBoardingPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.providesOnBoardingPrefs(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidesOnBoardingPrefsFactory implements Factory<OnBoardingPrefs> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesOnBoardingPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnBoardingPrefs get() {
    // Each call builds the result again through the module; this factory keeps nothing between
    // calls.
    return providesOnBoardingPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvidesOnBoardingPrefsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesOnBoardingPrefsFactory(module, contextProvider);
  }

  public static OnBoardingPrefs providesOnBoardingPrefs(AppModule instance, Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOnBoardingPrefs(context));
  }
}
