/*
 * Dagger member injector for DrawerAdapter: it keeps a DataManager provider and, on injectMembers,
 * takes one instance from it and writes it directly into the adapter's package-visible
 * mDataManager field.
 */
package ch.srf.meteo.adapter;

import ch.srf.meteo.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerAdapter_MembersInjector implements MembersInjector<DrawerAdapter> {
  private final Provider<DataManager> mDataManagerProvider;

  public DrawerAdapter_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<DrawerAdapter> create(Provider<DataManager> mDataManagerProvider) {
    return new DrawerAdapter_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(DrawerAdapter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so the field can be set from an already obtained DataManager without building an
   * injector.
   */
  public static void injectMDataManager(DrawerAdapter instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
