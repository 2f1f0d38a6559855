package ch.srf.meteo.feature.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose second value is true.
 */
class FilteredFlowCollector(
    val upstream: FlowCollector<Pair<Int, Boolean>>,
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        // Pairs with false are dropped silently; the rest keep their order.
        if (value.second) {
            upstream.emit(value)
        }
    }
}
