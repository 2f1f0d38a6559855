/*
 * Bus event carrying the radar timeline's selected left thumb index.
 */
package ch.srf.meteo.events;

public class RadarFrameChangeEvent {

  private final int mIndex;

  public RadarFrameChangeEvent(int _index) {
    mIndex = _index;
  }

  public int getIndex() {
    return mIndex;
  }

}
