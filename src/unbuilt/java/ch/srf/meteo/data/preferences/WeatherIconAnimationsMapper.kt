/*
 * Forwards whether weather icon animations are enabled for each preferences value. The stored flag
 * is used when its presence check passes. Otherwise the shared default from PreferenceDefaults
 * applies, the same fallback the rain map teaser mapper uses.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps the `DataStore<MeteoAppPreferences>` to a `Flow<Boolean>` */
class WeatherIconAnimationsMapper(
    @JvmField val downstream: FlowCollector<Boolean?>,
    @JvmField val defaults: PreferenceDefaults,
) : FlowCollector<MeteoAppPreferences> {

    override suspend fun emit(value: MeteoAppPreferences) {
        val isEnabled: Boolean? =
            if (value.hasAreWeatherIconAnimationsEnabled()) {
                value.areWeatherIconAnimationsEnabled
            } else {
                defaults.defaultAnimationsEnabled
            }
        downstream.emit(isEnabled)
    }
}
