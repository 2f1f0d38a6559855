/*
 * Converts each emitted Duration to whole seconds and forwards it as a Long to the wrapped
 * collector.
 */
package ch.srf.meteo.refresh.di

import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.DurationUnit

class TimeoutMapCollector(
    private val upstream: FlowCollector<Long>
) : FlowCollector<Duration> {
    override suspend fun emit(value: Duration) {
        // toLong truncates toward zero, so 90.9 seconds becomes 90.
        val timeout = value.toLong(DurationUnit.SECONDS)
        upstream.emit(timeout)
    }
}
