/*
 * Empty interface; the maps view model's uiState value is cast to it when read.
 */
package ch.srf.meteo.feature.maps;

public interface MapsEntry {
}
