/*
 * Hands the graph a PersistentDataBase by taking the application Context from its provider and
 * passing it to PersistentModule.providePerisistentDataBase. Nothing is cached here, so whether
 * one database is shared depends on how the graph scopes this binding.
 */
package ch.srf.meteo.di;

import android.content.Context;
import ch.srf.meteo.persistent.PersistentDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PersistentModule.providePerisistentDataBase(): the graph calls it through create() or the static method.
 */
public final class PersistentModule_ProvidePerisistentDataBaseFactory implements Factory<PersistentDataBase> {
  private final PersistentModule module;

  private final Provider<Context> applicationProvider;

  public PersistentModule_ProvidePerisistentDataBaseFactory(PersistentModule module, Provider<Context> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersistentDataBase get() {
    // Each get() asks for the Context again and builds through the module anew.
    return providePerisistentDataBase(module, applicationProvider.get());
  }

  public static PersistentModule_ProvidePerisistentDataBaseFactory create(PersistentModule module, Provider<Context> applicationProvider) {
    return new PersistentModule_ProvidePerisistentDataBaseFactory(module, applicationProvider);
  }

  public static PersistentDataBase providePerisistentDataBase(PersistentModule instance, Context application) {
    // A null from the module throws a NullPointerException here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providePerisistentDataBase(application));
  }
}
