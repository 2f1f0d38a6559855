/*
 * Carries the exception of a failed retrieval as the LocationIssue case.
 */
package ch.srf.meteo.data.location;

/** Exception during location retrieval */
public final class LocationFailure implements LocationIssue {
  public final Exception exception;

  public LocationFailure(Exception exception) {
    this.exception = exception;
  }
}
