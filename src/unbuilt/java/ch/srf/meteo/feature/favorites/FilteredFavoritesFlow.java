package ch.srf.meteo.feature.favorites;

import app.lambda.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lang.Unit;

/**
 * Wraps a source flow and forwards each collected value through a collector built from the filter
 * and mode.
 */
public final class FilteredFavoritesFlow implements kotlinx.coroutines.flow.g_2 {

    public final FavoriteLocationItem $filter;
    public final int $mode;
    public final kotlinx.coroutines.flow.g_2 $source;

    public FilteredFavoritesFlow(kotlinx.coroutines.flow.g_2 source, FavoriteLocationItem filter, int mode) {
        this.$source = source;
        this.$filter = filter;
        this.$mode = mode;
    }

    /**
     * When the source suspends, the suspension marker is passed back so the caller resumes later;
     * otherwise collection has finished and Unit is returned.
     */
    @Override // kotlinx.coroutines.flow.g_2
    public final Object collect(kotlinx.coroutines.flow.h_2 collector, Continuation continuation) {
        Object suspended;
        kotlinx.coroutines.flow.g_2 source = this.$source;
        Object result = source.collect(new FavoriteLocationsCollector(collector, this.$filter, this.$mode), continuation);
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
