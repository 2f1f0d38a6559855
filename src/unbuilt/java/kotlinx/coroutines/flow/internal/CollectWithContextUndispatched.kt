package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.h_2

// Block run by collectWithContextUndispatched: hands the collector on to the operator
internal class CollectWithContextUndispatched(private val operator: ChannelFlowOperator<*>) {
    suspend operator fun invoke(collector: h_2) {
        // The collector is handed on as received, with no wrapping here.
        operator.i(collector)
    }
}
