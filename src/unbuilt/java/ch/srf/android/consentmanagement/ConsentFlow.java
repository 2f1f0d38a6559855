package ch.srf.android.consentmanagement;

import runtime.Unit;

import app.lambda.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.O_2;

/**
 * Kind picks the mapper: 0 uses TemplateStatusMapper, 1 uses ShouldCollectMapper, and any other
 * value uses UserSessionDataMapper.
 */
public final class ConsentFlow
implements Flow {
    public final int kind;
    public final I_2 source;

    public ConsentFlow(I_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                TemplateStatusMapper mapper = new TemplateStatusMapper(collector);
                Object result = O_2.k(this.source.a, mapper, continuation);
                // The suspension marker must pass through unchanged. Any other result means
                // collection has finished and is reported as Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                ShouldCollectMapper mapper = new ShouldCollectMapper(collector);
                Object result = O_2.k(this.source.a, mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                UserSessionDataMapper mapper = new UserSessionDataMapper(collector);
                Object result = O_2.k(this.source.a, mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
