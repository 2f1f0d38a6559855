/*
 * Dagger Factory that builds a ConnectionPoolCleaner around an OkHttpClient taken from a provider;
 * get resolves the client and calls newInstance, and create builds the factory from the provider.
 */
package ch.srf.meteo.data.remote.okhttp;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConnectionPoolCleaner_Factory implements Factory<ConnectionPoolCleaner> {
  private final Provider<OkHttpClient> clientProvider;

  public ConnectionPoolCleaner_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ConnectionPoolCleaner get() {
    // Each call returns a new cleaner.
    return newInstance(clientProvider.get());
  }

  public static ConnectionPoolCleaner_Factory create(Provider<OkHttpClient> clientProvider) {
    return new ConnectionPoolCleaner_Factory(clientProvider);
  }

  public static ConnectionPoolCleaner newInstance(OkHttpClient client) {
    return new ConnectionPoolCleaner(client);
  }
}
