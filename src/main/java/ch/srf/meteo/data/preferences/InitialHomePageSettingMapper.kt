package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the `DataStore<MeteoAppPreferences>` used to store the user preference about the home page,
 * emitting null when no preference is stored.
 */
class InitialHomePageSettingMapper(
    @JvmField val downstream: FlowCollector<InitialHomePageSetting?>,
) : FlowCollector<MeteoAppPreferences> {

    override suspend fun emit(value: MeteoAppPreferences) {
        val indexToLoad =
            if (value.hasInitialHomePageSetting()) {
                // The stored int is matched against ordinal, so reordering InitialHomePageSetting
                // entries changes which page existing values select; an unmatched value throws.
                InitialHomePageSetting.entries.first {
                    it.ordinal == value.initialHomePageSetting
                }
            } else {
                null
            }
        downstream.emit(indexToLoad)
    }
}
