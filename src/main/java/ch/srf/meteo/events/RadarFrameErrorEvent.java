/*
 * Empty bus event; on receipt the radar player hides its progress view.
 */
package ch.srf.meteo.events;

public class RadarFrameErrorEvent {

  public RadarFrameErrorEvent() {
  }

}
