/*
 * Callback that hands a list of radar frames to its implementer.
 */
package ch.srf.meteo.controllers;

import ch.srf.meteo.data.RadarFrame;

import java.util.List;

public interface OnRadarImageLoadedListener {
    void onRadarImageLoaded(List<RadarFrame> mHourlyMaps);
}
