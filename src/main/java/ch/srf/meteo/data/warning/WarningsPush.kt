/*
 * User's warning push setting; includesMediumAndHigh is true for MEDIUM_AND_HIGH and ALL, false
 * for OFF.
 */
package ch.srf.meteo.data.warning

enum class WarningsPush {
    OFF, MEDIUM_AND_HIGH, ALL;

    val includesMediumAndHigh: Boolean
        get() = this in listOf(MEDIUM_AND_HIGH, ALL)

    companion object
}
