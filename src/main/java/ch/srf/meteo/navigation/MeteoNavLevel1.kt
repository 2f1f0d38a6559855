/*
 * Lists five top-level navigation sections, each supplying the route string required by NavLevel1.
 */
package ch.srf.meteo.navigation

import ch.srf.android.tracking.pageview.NavLevel1

/**
 * Level 1 navigation definitions.
 */
enum class MeteoNavLevel1(override val route: String) : NavLevel1 {
    HOME("Home"),
    MAPS("Maps"),
    FAVORITES("Favorites"),
    BACKGROUND("Background"),
    MORE("More"),
}
