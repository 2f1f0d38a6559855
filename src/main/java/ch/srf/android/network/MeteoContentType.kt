/*
 * Meteo content kinds, written lowercased as SrfNss.Meteo's second segment.
 */
package ch.srf.android.network

enum class MeteoContentType {
    MAPGROUP,
    MAP,
}
