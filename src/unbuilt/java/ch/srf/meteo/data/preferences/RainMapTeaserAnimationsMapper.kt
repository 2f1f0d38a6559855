/*
 * Forwards whether rain map teaser animations are enabled for each preferences value. It takes the
 * stored flag when present and otherwise the default from the supplied PreferenceDefaults.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class RainMapTeaserAnimationsMapper(
    @JvmField val downstream: FlowCollector<Boolean?>,
    @JvmField val defaults: PreferenceDefaults,
) : FlowCollector<MeteoAppPreferences> {

    override suspend fun emit(value: MeteoAppPreferences) {
        val isEnabled: Boolean? =
            if (value.hasAreRainMapTeaserAnimationsEnabled()) {
                value.areRainMapTeaserAnimationsEnabled
            } else {
                // Used when the flag was never written.
                defaults.defaultAnimationsEnabled
            }
        downstream.emit(isEnabled)
    }
}
