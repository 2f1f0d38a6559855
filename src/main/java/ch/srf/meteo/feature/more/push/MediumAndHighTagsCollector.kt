/*
 * Maps each emitted list of push locations to MEDIUM_AND_HIGH tags for those whose setting
 * includes medium and high warnings, and forwards the tag list downstream. Unmatched input yields
 * an empty list.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.meteo.data.warning.PushTag
import kotlinx.coroutines.flow.FlowCollector
import tags.PushTagFormatter

/**
 * Collect local tags based on the "Medium and High Alarm" settings.
 */
class MediumAndHighTagsCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<List<PushWeatherLocation>> {
    /**
     * Input order is kept in the tags.
     */
    override suspend fun emit(value: List<PushWeatherLocation>) {
        downstream.emit(
            value
                .filter { it.warningsPush.includesMediumAndHigh }
                .map { PushTagFormatter.format(PushTag.MEDIUM_AND_HIGH, it.alarmRegion.id) }
        )
    }
}
