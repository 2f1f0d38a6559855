/*
 * Failure listener that hands each exception to the owner repository's errorListener, cast to
 * ErrorReporter.
 */
package ch.srf.meteo.data.source.config;

import reporting.ErrorReporter;

import tasks.FailureListener;

/** Forwards remote config failures to the repository's error listener. */
public final class ErrorCallback implements FailureListener {
  /**
   * Set from the constructor's second argument and read only in onFailure.
   */
  public final int kind;
  public final RemoteConfigRepository owner;

  public ErrorCallback(RemoteConfigRepository owner, int i) {
    this.kind = i;
    this.owner = owner;
  }

  @Override
  public final void onFailure(Exception exc) {
    int i = this.kind;
    RemoteConfigRepository owner = this.owner;
    // Both branches report the same way, so kind does not change the outcome.
    switch (i) {
      case 0:
        ((ErrorReporter) owner.errorListener).report(exc);
        return;
      default:
        ((ErrorReporter) owner.errorListener).report(exc);
        return;
    }
  }
}
