/*
 * Hands the graph a RecentSearchDao by taking a PersistentDataBase from its provider and passing
 * it to PersistentModule.provideRecentSearchDao. The DAO therefore depends on the database
 * binding, which the graph resolves first.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.persistent.PersistentDataBase;
import ch.srf.meteo.persistent.RecentSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PersistentModule.provideRecentSearchDao(): the graph calls it through create() or the static method.
 */
public final class PersistentModule_ProvideRecentSearchDaoFactory implements Factory<RecentSearchDao> {
  private final PersistentModule module;

  private final Provider<PersistentDataBase> databaseProvider;

  public PersistentModule_ProvideRecentSearchDaoFactory(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchDao get() {
    // Both the database lookup and the module call run on every get(); this factory holds no DAO.
    return provideRecentSearchDao(module, databaseProvider.get());
  }

  public static PersistentModule_ProvideRecentSearchDaoFactory create(PersistentModule module, Provider<PersistentDataBase> databaseProvider) {
    return new PersistentModule_ProvideRecentSearchDaoFactory(module, databaseProvider);
  }

  public static RecentSearchDao provideRecentSearchDao(PersistentModule instance, PersistentDataBase database) {
    // A null DAO from the module throws a NullPointerException here instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentSearchDao(database));
  }
}
