/*
 * Marker type with no members, for what a navigation item leads to.
 */
package ch.srf.meteo.navigation;

public interface NavDestination {
}
