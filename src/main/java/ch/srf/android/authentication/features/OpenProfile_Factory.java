/*
 * Supplies OpenProfile objects. Each get() reads the profile URL string from the stored provider
 * and passes it to newInstance, which constructs a new OpenProfile. No instance is kept between
 * calls.
 */
package ch.srf.android.authentication.features;

import javax.inject.Provider;

public final class OpenProfile_Factory implements Provider<OpenProfile> {
  private final Provider<String> profileUrlProvider;

  public OpenProfile_Factory(Provider<String> profileUrlProvider) {
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public OpenProfile get() {
    return newInstance(profileUrlProvider.get());
  }

  public static OpenProfile_Factory create(Provider<String> profileUrlProvider) {
    return new OpenProfile_Factory(profileUrlProvider);
  }

  public static OpenProfile newInstance(String profileUrl) {
    return new OpenProfile(profileUrl);
  }
}
