/*
 * Fills the dialog fragment's locationOnBoarding field, the only member it sets. Each
 * injectMembers call takes one value from the provider and passes it to injectLocationOnBoarding,
 * which can also assign a value directly.
 */
package ch.srf.meteo.ui.home.dialog;

import ch.srf.meteo.onboarding.LocationOnBoarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPushDialogFragment_MembersInjector implements MembersInjector<LocalPushDialogFragment> {
  private final Provider<LocationOnBoarding> locationOnBoardingProvider;

  public LocalPushDialogFragment_MembersInjector(
      Provider<LocationOnBoarding> locationOnBoardingProvider) {
    this.locationOnBoardingProvider = locationOnBoardingProvider;
  }

  public static MembersInjector<LocalPushDialogFragment> create(
      Provider<LocationOnBoarding> locationOnBoardingProvider) {
    return new LocalPushDialogFragment_MembersInjector(locationOnBoardingProvider);
  }

  @Override
  public void injectMembers(LocalPushDialogFragment instance) {
    injectLocationOnBoarding(instance, locationOnBoardingProvider.get());
  }

  public static void injectLocationOnBoarding(LocalPushDialogFragment instance,
      LocationOnBoarding locationOnBoarding) {
    // Overwrites any earlier value, so injecting twice leaves the latest provider value.
    instance.locationOnBoarding = locationOnBoarding;
  }
}
