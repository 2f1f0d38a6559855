/*
 * Fills the dialog fragment's locationOnBoarding and locationUtil fields from two providers.
 * injectMembers asks each provider for a value on every call, location onboarding first and then
 * the location utility, and hands each value to its static setter. The static setters assign one
 * field each and can be used on their own.
 */
package ch.srf.meteo.ui.home.dialog;

import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundLocationDialogFragment_MembersInjector implements MembersInjector<BackgroundLocationDialogFragment> {
  private final Provider<LocationOnBoarding> locationOnBoardingProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  public BackgroundLocationDialogFragment_MembersInjector(
      Provider<LocationOnBoarding> locationOnBoardingProvider,
      Provider<LocationUtil> locationUtilProvider) {
    this.locationOnBoardingProvider = locationOnBoardingProvider;
    this.locationUtilProvider = locationUtilProvider;
  }

  /**
   * Static shortcut that only forwards both providers to the constructor.
   */
  public static MembersInjector<BackgroundLocationDialogFragment> create(
      Provider<LocationOnBoarding> locationOnBoardingProvider,
      Provider<LocationUtil> locationUtilProvider) {
    return new BackgroundLocationDialogFragment_MembersInjector(locationOnBoardingProvider, locationUtilProvider);
  }

  @Override
  public void injectMembers(BackgroundLocationDialogFragment instance) {
    // Each injectMembers call invokes get once per provider; if the first throws, neither field is
    // set, and if the second throws, only locationOnBoarding is.
    injectLocationOnBoarding(instance, locationOnBoardingProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
  }

  public static void injectLocationOnBoarding(BackgroundLocationDialogFragment instance,
      LocationOnBoarding locationOnBoarding) {
    instance.locationOnBoarding = locationOnBoarding;
  }

  public static void injectLocationUtil(BackgroundLocationDialogFragment instance,
      LocationUtil locationUtil) {
    // Plain assignment that replaces any earlier value, including with null.
    instance.locationUtil = locationUtil;
  }
}
