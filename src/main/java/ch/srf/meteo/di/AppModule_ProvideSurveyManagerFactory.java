/*
 * Builds a SurveyManager from the AppModule using a Context and Prefs resolved through providers.
 * create() and the constructor only store references. The work happens in get(), which resolves
 * both providers and passes them to the static provideSurveyManager.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.survey.SurveyManager;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideSurveyManager(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvideSurveyManagerFactory implements Factory<SurveyManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvideSurveyManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SurveyManager get() {
    // Context is resolved before Prefs, following argument order.
    return provideSurveyManager(module, contextProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvideSurveyManagerFactory create(AppModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    return new AppModule_ProvideSurveyManagerFactory(module, contextProvider, prefsProvider);
  }

  public static SurveyManager provideSurveyManager(AppModule instance, Context context, Prefs prefs) {
    // The module's result must be non-null: a null return throws NullPointerException here instead
    // of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyManager(context, prefs));
  }
}
