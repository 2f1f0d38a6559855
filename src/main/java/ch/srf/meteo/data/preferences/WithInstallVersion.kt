package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Updates the [MeteoAppPreferences] to set the install version to [versionName]
 * if it is empty.
 *
 * @param versionName The version name to set as the install version.
 */
internal fun MeteoAppPreferences.withInstallVersion(
    versionName: String
) =
    if (installVersion.isEmpty()) {
        // Only written while empty, so the first recorded version is kept on later calls.
        toBuilder().setInstallVersion(versionName).build()
    } else {
        this
    }
