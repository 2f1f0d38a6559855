/*
 * Supplies an OpenProfile that the module builds from a single profile URL string. get() reads the
 * URL from its provider on each call and passes it to provideOpenProfile, which rejects a null
 * result from the module.
 */
package ch.srf.android.authentication.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.authentication.features.OpenProfile;

public final class AuthenticationModule_ProvideOpenProfileFactory implements Provider<OpenProfile> {
  private final Provider<String> profileUrlProvider;

  public AuthenticationModule_ProvideOpenProfileFactory(Provider<String> profileUrlProvider) {
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public OpenProfile get() {
    // The URL is read again on each call; no OpenProfile is kept between calls.
    return provideOpenProfile(profileUrlProvider.get());
  }

  public static AuthenticationModule_ProvideOpenProfileFactory create(
      Provider<String> profileUrlProvider) {
    return new AuthenticationModule_ProvideOpenProfileFactory(profileUrlProvider);
  }

  public static OpenProfile provideOpenProfile(String profileUrl) {
    OpenProfile openProfile = AuthenticationModule.INSTANCE.provideOpenProfile(profileUrl);
    Preconditions.checkNotNullFromProvides(openProfile);
    return openProfile;
  }
}
