/*
 * Declares an interface with no members, so types can implement it only as a tag.
 */
package ch.srf.meteo.feature.common.search;

public interface SearchMarker {
}
