package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences

/**
 * Returns a copy of the [MeteoAppPreferences] with the days preview setting set to [daysPreviewSetting].
 */
internal fun MeteoAppPreferences.withDaysPreviewSetting(
    daysPreviewSetting: DaysPreviewSetting
) = toBuilder()
    .setDailyPreviewSetting(daysPreviewSetting.days)
    .build()
