package ch.srf.meteo.ui.aboutus;

import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Queries the Prefs provider on every injectMembers call and writes the result into the fragment.
 */
public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<Prefs> prefsProvider;

  public AboutUsFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AboutUsFragment> create(Provider<Prefs> prefsProvider) {
    return new AboutUsFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Injects the prefs field in the {@link AboutUsFragment} object
   *
   * @param instance the object to inject: fragment
   * @param prefs the field to inject: prefs
   */
  public static void injectPrefs(AboutUsFragment instance, Prefs prefs) {
    // A direct field write, so prefs in AboutUsFragment must not become private.
    instance.prefs = prefs;
  }
}
