package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the version since last start set to [versionName].
 */
internal fun MeteoAppPreferences.withVersionSinceLastStart(
    versionName: String
) = toBuilder()
    .setVersionSinceLastStart(versionName)
    .build()
