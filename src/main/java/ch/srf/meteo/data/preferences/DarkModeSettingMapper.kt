/*
 * Acts as a collector in a preferences flow: each stored preferences value is turned into a dark
 * mode setting and passed straight to the downstream collector.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.DarkModeOption
import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps the stored dark mode option to the user's dark mode setting. */
class DarkModeSettingMapper(@JvmField val downstream: FlowCollector<DarkModeSetting?>) :
    FlowCollector<MeteoAppPreferences> {

    override suspend fun emit(value: MeteoAppPreferences) {
        val darkModeSetting: DarkModeSetting =
            when (value.darkModeOption) {
                DarkModeOption.ON -> DarkModeSetting.ON
                DarkModeOption.OFF -> DarkModeSetting.OFF
                // An unrecognized stored option falls back to following the system. Because of
                // this, the when covers every case and this mapper never emits null, even though
                // downstream accepts it.
                DarkModeOption.SYSTEM,
                DarkModeOption.UNRECOGNIZED -> DarkModeSetting.SYSTEM
            }

        downstream.emit(darkModeSetting)
    }
}
