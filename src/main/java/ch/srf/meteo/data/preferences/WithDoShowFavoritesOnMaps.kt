package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the show favorites on maps setting set to [doShow].
 */
internal fun MeteoAppPreferences.withDoShowFavoritesOnMaps(
    doShow: Boolean
) = toBuilder()
    .setDoShowFavoritesOnMaps(doShow)
    .build()
