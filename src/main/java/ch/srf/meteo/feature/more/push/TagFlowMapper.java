package ch.srf.meteo.feature.more.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

/**
 * Adapts upstream to a Flow by wrapping the downstream collector according to kind; each collect
 * call creates a fresh wrapper, so no state is shared between collections.
 */
public final class TagFlowMapper implements Flow {
    // 0 collects through MediumAndHighTagsCollector, any other value through LowTagsCollector
    public final int kind;
    public final Flow upstream;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        if (i == 0) {
            Object collect = this.upstream.collect(new MediumAndHighTagsCollector(collector), continuation);
            // COROUTINE_SUSPENDED must be passed back unchanged so the caller can suspend and
            // resume later; any other result means upstream finished and the flow completes with
            // Unit.
            if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
            return collect;
        }
        // Every kind other than 0, including negative values, takes this branch.
        Object collect2 = this.upstream.collect(new LowTagsCollector(collector), continuation);
        if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return collect2;
    }

    public TagFlowMapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }
}
