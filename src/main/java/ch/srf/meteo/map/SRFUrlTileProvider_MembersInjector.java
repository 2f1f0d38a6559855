/*
 * Injects an OkHttpClient into an existing SRFUrlTileProvider by assigning its client field,
 * taking the client from the provider on each injectMembers call.
 */
package ch.srf.meteo.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SRFUrlTileProvider_MembersInjector implements MembersInjector<SRFUrlTileProvider> {
  private final Provider<OkHttpClient> clientProvider;

  public SRFUrlTileProvider_MembersInjector(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<SRFUrlTileProvider> create(Provider<OkHttpClient> clientProvider) {
    return new SRFUrlTileProvider_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(SRFUrlTileProvider instance) {
    injectClient(instance, clientProvider.get());
  }

  /**
   * Writes the field directly, so client must stay visible within this package rather than
   * private.
   */
  public static void injectClient(SRFUrlTileProvider instance, OkHttpClient client) {
    instance.client = client;
  }
}
