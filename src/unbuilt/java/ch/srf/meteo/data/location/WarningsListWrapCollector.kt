/*
 * Wraps each emitted warning list in a SearchSuccess and forwards it downstream.
 */
package ch.srf.meteo.data.location

import kotlinx.coroutines.flow.FlowCollector

private class WarningsListWrapCollector(private val upstream: FlowCollector<SearchSuccess>) : FlowCollector<List<Warning>> {
	override suspend fun emit(value: List<Warning>) {
		upstream.emit(SearchSuccess(value))
	}
}
