/*
 * Empty bus event that the radar player posts when a clip event carries no feed.
 */
package ch.srf.meteo.events;

public final class ImageLoadFailedEvent {

  public ImageLoadFailedEvent() {
  }
}
