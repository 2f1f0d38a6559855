/*
 * Passes only press interactions on to the wrapped collector; every other value, null included, is
 * dropped.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class InteractionFilterCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(interaction: Any?) {
        if (interaction is PressInteraction.Press) upstream.emit(interaction)
    }
}
