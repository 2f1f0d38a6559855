/*
 * Contract for a navigation entry: route, destination, title and two icons.
 */
package ch.srf.meteo.navigation;

public interface NavItem {
    int getSelectedIcon();

    NavDestination getDestination();

    String getRoute();

    int getIcon();

    int getTitle();
}
