/*
 * Dagger factory for UserSettingsPrefs. get asks the stored SharedPreferences provider on each
 * call and passes the result to newInstance, which callers that already hold the preferences can
 * also use directly.
 */
package ch.srf.meteo.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsPrefs_Factory implements Factory<UserSettingsPrefs> {
  private final Provider<SharedPreferences> prefsProvider;

  public UserSettingsPrefs_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserSettingsPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserSettingsPrefs_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new UserSettingsPrefs_Factory(prefsProvider);
  }

  public static UserSettingsPrefs newInstance(SharedPreferences prefs) {
    return new UserSettingsPrefs(prefs);
  }
}
