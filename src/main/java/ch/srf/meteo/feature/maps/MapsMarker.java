/*
 * Declares no members, so it serves purely as a type.
 */
package ch.srf.meteo.feature.maps;

public interface MapsMarker {
}
