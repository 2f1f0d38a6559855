/*
 * Names the two values an initial home page setting can hold: LOCATION and FAVORITE.
 */
package ch.srf.meteo.data.preferences

enum class InitialHomePageSetting {
    LOCATION,
    FAVORITE
}
