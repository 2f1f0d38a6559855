package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the current location ID set to [id].
 */
internal fun MeteoAppPreferences.withCurrentLocationId(id: String) =
    toBuilder()
        .setCurrentLocationId(id)
        .build()
