/*
 * Collector that passes only each event's userSessionData string on to the wrapped collector.
 */
package ch.srf.android.consentmanagement

import kotlinx.coroutines.flow.FlowCollector

class UserSessionDataMapper(private val upstream: FlowCollector<String>) : FlowCollector<ConsentEvent> {
    override suspend fun emit(value: ConsentEvent) = upstream.emit(
        value.userSessionData
    )
}
