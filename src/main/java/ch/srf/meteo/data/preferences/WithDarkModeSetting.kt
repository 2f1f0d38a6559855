package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.DarkModeOption
import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the dark mode setting set to [darkModeSetting].
 */
internal fun MeteoAppPreferences.withDarkModeSetting(
    darkModeSetting: DarkModeSetting
) = toBuilder()
    .setDarkModeOption(
        when (darkModeSetting) {
            // Exhaustive mapping: adding a DarkModeSetting value fails to compile until it gets a
            // stored option here.
            DarkModeSetting.ON -> DarkModeOption.ON
            DarkModeSetting.OFF -> DarkModeOption.OFF
            DarkModeSetting.SYSTEM -> DarkModeOption.SYSTEM
        }
    )
    .build()
