/*
 * Classifies pager pages: the current location first, favourites in between, and the add-favourite
 * page last.
 */
package ch.srf.meteo.feature.home.locations

internal enum class PageType {
    Current, Normal, Last
}
