/*
 * Holds the exception from a failed location retrieval, as one LocationOutcome case.
 */
package ch.srf.meteo.data.location;

/** Exception during location retrieval */
public final class LocationError implements LocationOutcome {
  public final Exception exception;

  public LocationError(Exception exception) {
    this.exception = exception;
  }
}
