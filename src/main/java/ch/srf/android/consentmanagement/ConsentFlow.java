/*
 * Wraps one upstream flow and, when collected, routes its values to the downstream collector
 * through one of three mappers. The mapper is chosen by kind: 0 for template status, 1 for
 * should-collect and any other value for user session data.
 */
package ch.srf.android.consentmanagement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConsentFlow
implements Flow {
    /**
     * ConsentManager passes 0, 1 and 2; 2 and any value not 0 or 1 fall to the default branch.
     */
    public final int kind;
    public final Flow source;

    public ConsentFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                TemplateStatusMapper mapper = new TemplateStatusMapper(collector);
                Object result = this.source.collect(mapper, continuation);
                // When the upstream suspends, its COROUTINE_SUSPENDED marker is passed back so the
                // caller is resumed later. Any other completion result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                ShouldCollectMapper mapper = new ShouldCollectMapper(collector);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                UserSessionDataMapper mapper = new UserSessionDataMapper(collector);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
