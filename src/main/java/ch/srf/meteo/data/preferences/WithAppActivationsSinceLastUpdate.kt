package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the number of app activations since the last
 * update set to the provided [activations] value.
 */
internal fun MeteoAppPreferences.withAppActivationsSinceLastUpdate(
    activations: Long
) = toBuilder().setAppActivationSinceLastUpdate(activations).build()
