package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the local forecast closed count incremented by 1.
 */
internal fun MeteoAppPreferences.withLocalForecastClosedCountIncremented() =
    toBuilder()
        .setLocalForecastClosedCount(localForecastClosedCount + 1)
        .build()
