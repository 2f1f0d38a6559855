/*
 * Wraps an upstream flow and, when collected, routes its values through an adapter chosen by kind.
 * Kind 0 uses RouteMapper and any other value uses RouteEmitter; both receive the caller's
 * collector plus the shared view model. The upstream flow performs the collection.
 */
package ch.alririo.androidx.mediarouter.compose;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.X_2;

public final class RouteFlowCollector implements kotlinx.coroutines.flow.g_2 {
    public final int kind;
    public final X_2 flow;
    public final MediaRouteViewModel viewModel;

    public RouteFlowCollector(X_2 flow, MediaRouteViewModel mediaRouteViewModel, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.viewModel = mediaRouteViewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.h_2 collector, Oa.c_2 continuation) {
        switch (this.kind) {
            case 0: {
                RouteMapper routeMapper = new RouteMapper(collector, this.viewModel);
                Object result = this.flow.collect(routeMapper, continuation);
                // A suspension marker from the upstream flow is passed up unchanged; any other
                // result becomes La.s_2.a.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? La.s_2.a : result;
            }
            default: {
                RouteEmitter routeEmitter = new RouteEmitter(collector, this.viewModel);
                Object result = this.flow.collect(routeEmitter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? La.s_2.a : result;
            }
        }
    }
}
