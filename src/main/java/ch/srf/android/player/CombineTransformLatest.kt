package ch.srf.android.player

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

/**
 * Combines six flows; each new combination cancels the transform still running for the previous one.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T1, T2, T3, T4, T5, T6, R> combineTransformLatest(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend FlowCollector<R>.(T1, T2, T3, T4, T5, T6) -> Unit,
): Flow<R> = combine(listOf(flow1, flow2, flow3, flow4, flow5, flow6)) { it.toList() }
    .transformLatest { values ->
        transform(
            values[0] as T1, values[1] as T2, values[2] as T3,
            values[3] as T4, values[4] as T5, values[5] as T6,
        )
    }
