/*
 * Interface with no members, implemented by FeatureEnabledMapProvider as a marker.
 */
package ch.srf.meteo;

public interface ComponentMarker {
}
