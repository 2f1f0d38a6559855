package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Updates the [MeteoAppPreferences] to mark if location pushes for high warnings are enabled.
 *
 * @param enabled Flag to store if the location pushes for high warnings are enabled.
 */
internal fun MeteoAppPreferences.withAreLocationPushesForHighWarningsEnabled(
    enabled: Boolean
) = toBuilder().setAreLocationPushesForHighWarningsEnabled(enabled).build()
