package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Updates the [MeteoAppPreferences] to mark if the rain map teaser animations are enabled.
 *
 * @param newValue Flag to store if the rain map teaser animations are enabled.
 */
internal fun MeteoAppPreferences.withAreRainMapTeaserAnimationsEnabled(
    newValue: Boolean
) = toBuilder().setAreRainMapTeaserAnimationsEnabled(newValue).build()
