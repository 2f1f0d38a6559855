/*
 * A Flow that, when collected, subscribes to the wrapped source flow through a new
 * FavoriteLocationsCollector. That collector is built from the downstream collector and the stored
 * mode, so each collection gets its own.
 */
package ch.srf.meteo.feature.favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FilteredFavoritesFlow implements kotlinx.coroutines.flow.Flow {

    public final FavoriteLocationItem $filter;
    public final int $mode;
    public final kotlinx.coroutines.flow.Flow $source;

    public FilteredFavoritesFlow(kotlinx.coroutines.flow.Flow source, FavoriteLocationItem filter, int mode) {
        this.$source = source;
        this.$filter = filter;
        this.$mode = mode;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        Object suspended;
        kotlinx.coroutines.flow.Flow source = this.$source;
        Object result = source.collect(new FavoriteLocationsCollector(collector, this.$mode), continuation);
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the source suspended, its COROUTINE_SUSPENDED marker must be returned unchanged so
        // the coroutine machinery resumes this call later. Any other result means collection
        // finished, which is reported as Unit.
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
