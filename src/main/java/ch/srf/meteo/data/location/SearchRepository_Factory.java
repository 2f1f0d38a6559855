/*
 * Dagger factory for SearchRepository. get pulls a RecentSearchDao from the provider given at
 * construction on each call, while the static newInstance builds the repository directly from a
 * dao.
 */
package ch.srf.meteo.data.location;

import ch.srf.meteo.persistent.RecentSearchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<RecentSearchDao> daoProvider;

  public SearchRepository_Factory(Provider<RecentSearchDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(daoProvider.get());
  }

  public static SearchRepository_Factory create(Provider<RecentSearchDao> daoProvider) {
    return new SearchRepository_Factory(daoProvider);
  }

  public static SearchRepository newInstance(RecentSearchDao dao) {
    return new SearchRepository(dao);
  }
}
