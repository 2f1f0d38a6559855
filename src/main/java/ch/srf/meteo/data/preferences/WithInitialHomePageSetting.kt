package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the initial home page setting set to [initialHomePageSetting].
 */
internal fun MeteoAppPreferences.withInitialHomePageSetting(
    initialHomePageSetting: InitialHomePageSetting
): MeteoAppPreferences {
    // Stored as the enum ordinal, so reordering InitialHomePageSetting changes what saved values
    // mean.
    return toBuilder().setInitialHomePageSetting(initialHomePageSetting.ordinal).build()
}
