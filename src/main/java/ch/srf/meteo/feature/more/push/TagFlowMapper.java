/*
 * Flow that forwards each collection of its upstream through a tag collector chosen by kind, which
 * wraps the downstream collector.
 */
package ch.srf.meteo.feature.more.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class TagFlowMapper implements Flow {
    // 0 collects through MediumAndHighTagsCollector, any other value through LowTagsCollector
    public final int kind;
    public final Flow upstream;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        if (this.kind == 0) {
            Object mediumAndHighResult = this.upstream.collect(new MediumAndHighTagsCollector(collector), continuation);
            // A suspended upstream collect passes COROUTINE_SUSPENDED back so the caller suspends
            // too. Any other result means collection has finished, and it is reported as Unit.
            if (mediumAndHighResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
            return mediumAndHighResult;
        }
        Object lowResult = this.upstream.collect(new LowTagsCollector(collector), continuation);
        // The low path normalises its result the same way.
        if (lowResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return lowResult;
    }

    public TagFlowMapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }
}
