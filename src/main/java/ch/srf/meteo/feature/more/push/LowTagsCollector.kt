/*
 * Maps each emitted list of push locations to LOW tags for the locations whose setting is ALL, and
 * passes that tag list downstream. An input with no matches emits an empty list.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.data.warning.WarningsPush
import kotlinx.coroutines.flow.FlowCollector
import tags.PushTagFormatter

/**
 * Collect local tags based on the "All" settings.
 */
class LowTagsCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<List<PushWeatherLocation>> {
    /**
     * Tags keep the order of the input locations.
     */
    override suspend fun emit(value: List<PushWeatherLocation>) {
        downstream.emit(
            value
                .filter { it.warningsPush == WarningsPush.ALL }
                .map { PushTagFormatter.format(PushTag.LOW, it.alarmRegion.id) }
        )
    }
}
