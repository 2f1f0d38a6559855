/*
 * Wraps an upstream flow and, when collected, routes its values through an adapter chosen by kind.
 * Kind 0 uses CastStateMapper; any other value uses CastStateEmitter. Each adapter wraps the
 * caller's collector, and the upstream flow does the actual collecting.
 */
package ch.alririo.androidx.mediarouter.compose;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.X_2;

public final class CastStateFlowCollector implements kotlinx.coroutines.flow.g_2 {
    public final int kind;
    public final X_2 flow;

    public CastStateFlowCollector(X_2 flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.h_2 collector, Oa.c_2 continuation) {
        switch (this.kind) {
            case 0: {
                CastStateMapper castStateMapper = new CastStateMapper(collector);
                Object result = this.flow.collect(castStateMapper, continuation);
                // If the upstream collect suspended, its marker is passed up so the caller
                // suspends as well; otherwise La.s_2.a is returned as completion.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? La.s_2.a : result;
            }
            default: {
                CastStateEmitter castStateEmitter = new CastStateEmitter(collector);
                Object result = this.flow.collect(castStateEmitter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? La.s_2.a : result;
            }
        }
    }
}
