/*
 * Dagger members injector that fills a WarningCenterActivity's injected fields from three
 * providers: one field inherited from the base activity and two declared on the activity itself.
 * injectMembers resolves each provider once per call and passes the value to a static setter, so
 * other generated code can reuse those setters.
 */
package ch.srf.meteo.ui.warningcenter;

import ch.srf.meteo.activities.BaseActivity_MembersInjector;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WarningCenterActivity_MembersInjector implements MembersInjector<WarningCenterActivity> {
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WarningCenterPresenter> presenterProvider;

  public WarningCenterActivity_MembersInjector(Provider<Prefs> mPrefsProvider,
      Provider<DataManager> dataManagerProvider, Provider<WarningCenterPresenter> presenterProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WarningCenterActivity> create(Provider<Prefs> mPrefsProvider,
      Provider<DataManager> dataManagerProvider, Provider<WarningCenterPresenter> presenterProvider) {
    return new WarningCenterActivity_MembersInjector(mPrefsProvider, dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WarningCenterActivity instance) {
    // The base-class preference field is set first, through the base activity's own injector, and
    // then the fields declared on this activity are set.
    BaseActivity_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly from another class, so the activity's field cannot be private.
   */
  public static void injectDataManager(WarningCenterActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPresenter(WarningCenterActivity instance, WarningCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
