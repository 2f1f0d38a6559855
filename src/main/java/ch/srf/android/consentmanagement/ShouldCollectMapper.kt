/*
 * Collector that passes only each event's shouldCollectConsent flag on to the wrapped collector.
 */
package ch.srf.android.consentmanagement

import kotlinx.coroutines.flow.FlowCollector

class ShouldCollectMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<ConsentEvent> {
    override suspend fun emit(value: ConsentEvent) = upstream.emit(
        value.shouldCollectConsent
    )
}
