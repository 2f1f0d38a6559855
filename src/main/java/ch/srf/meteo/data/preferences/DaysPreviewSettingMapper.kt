/*
 * Converts each preferences value into a days preview setting and forwards it downstream. The
 * stored day count is used when it is set, and the default is used otherwise.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps the `Flow<MeteoAppPreferences>` used by DataStore to map to a `Flow<DaysPreviewSetting>`. */
class DaysPreviewSettingMapper(@JvmField val downstream: FlowCollector<DaysPreviewSetting?>) :
    FlowCollector<MeteoAppPreferences> {

    override suspend fun emit(value: MeteoAppPreferences) {
        val previewDays = when {
            value.hasDailyPreviewSetting() ->
                DaysPreviewSetting.entries.first {
                    it.days == value.dailyPreviewSetting
                }
            else -> PreferenceDefaults.defaultDaysPreview
        }
        downstream.emit(previewDays)
    }
}
