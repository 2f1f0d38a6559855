/*
 * Pairs a location id with a WarningsPush value for that location.
 */
package ch.srf.meteo.data.source.db

import ch.srf.meteo.data.warning.WarningsPush

data class SetPushSetting(
    val id: String,
    val warningsPush: WarningsPush,
)
