package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Updates the [MeteoAppPreferences] to mark if the weather icon animations are enabled.
 *
 * @param newValue Flag to store if the weather icon animations are enabled.
 */
internal fun MeteoAppPreferences.withAreWeatherIconAnimationsEnabled(
    newValue: Boolean
) = toBuilder().setAreWeatherIconAnimationsEnabled(newValue).build()
