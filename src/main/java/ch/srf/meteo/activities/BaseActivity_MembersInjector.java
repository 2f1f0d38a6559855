/*
 * Fills BaseActivity's mPrefs field with a Prefs taken from the provider on each injectMembers
 * call, so whether instances are shared depends on the provider. The static injectMPrefs sets the
 * field directly.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Prefs> mPrefsProvider;

  public BaseActivity_MembersInjector(Provider<Prefs> mPrefsProvider) {
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Prefs> mPrefsProvider) {
    return new BaseActivity_MembersInjector(mPrefsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPrefs(BaseActivity instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
