/*
 * Subclass whose override returns a new ListenerRegistration per call, ignoring its spec argument.
 */
package ch.srf.meteo.data.location;

import tasks.ListenerRegistration;

public final class LocationImageFetcher extends coil3.network.g_2 {
  @Override
  public final ListenerRegistration s(androidx.work.impl.c_2 spec) {
    return new ListenerRegistration();
  }
}
