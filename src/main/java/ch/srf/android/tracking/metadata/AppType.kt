/*
 * Lists the app kinds, each paired with a display string value.
 */
package ch.srf.android.tracking.metadata

enum class AppType(val value: String) {
    NEWS("News"),
    METEO("Meteo"),
    SPORT("Sport")
}
