/*
 * An interface with no members, so implementing it adds only a type.
 */
package ch.srf.meteo.feature.common.favorites;

public interface FavoritesMarker {
}
