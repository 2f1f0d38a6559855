/*
 * Fills DataManager's injected Prefs field. injectMembers takes one Prefs from the provider on
 * each call and passes it to injectMPrefs, which assigns the field directly, so mPrefs must stay
 * non-private and in this package.
 */
package ch.srf.meteo.data;

import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  private final Provider<Prefs> mPrefsProvider;

  public DataManager_MembersInjector(Provider<Prefs> mPrefsProvider) {  
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<DataManager> create(Provider<Prefs> mPrefsProvider) {  
      return new DataManager_MembersInjector(mPrefsProvider);
  }

  @Override  
  public void injectMembers(DataManager instance) {  
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPrefs(DataManager instance, Prefs mPrefs) {  
    instance.mPrefs = mPrefs;
  }

}
