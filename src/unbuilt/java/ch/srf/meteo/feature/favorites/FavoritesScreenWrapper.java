/*
 * A composable slot that replays one call to ReorderableFavoriteItemKt.reorderableFavoriteItem for
 * a single favourite location. It forwards the lazy list state, modifier, edit status, callbacks,
 * content slots, reorder state and position captured by the constructor.
 */
package ch.srf.meteo.feature.favorites;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ValueCallback;
import lang.Unit;

public final class FavoritesScreenWrapper implements ComposableSlot {

    public final int $$changed;
    public final int $$default;
    public final ComposableSlot $content;
    public final androidx.compose.foundation.lazy.b_2 $listState;
    public final FavoriteWeatherLocation $location;
    public final androidx.compose.ui.r_2 $modifier;
    public final ActionCallback $onAddClick;
    public final ValueCallback $onClick;
    public final ValueCallback $onDelete;
    public final ValueCallback $onMove;
    public final int $position;
    public final sh.calvin.reorderable.n_2 $reorderState;
    public final EditStatus $status;
    public final ComposableSlot $trailingContent;

    /**
     * The constructor's parameter order is the order of the reorderableFavoriteItem call. onClick,
     * onDelete and onMove are all ValueCallback, and content and trailingContent are both
     * ComposableSlot, so swapping neighbours compiles but misroutes them.
     */
    public FavoritesScreenWrapper(androidx.compose.foundation.lazy.b_2 listState, androidx.compose.ui.r_2 modifier, FavoriteWeatherLocation location, EditStatus status, ValueCallback onClick, ValueCallback onDelete, ValueCallback onMove, ActionCallback onAddClick, ComposableSlot content, ComposableSlot trailingContent, sh.calvin.reorderable.n_2 reorderState, int position, int changed, int defaults) {
        this.$listState = listState;
        this.$modifier = modifier;
        this.$location = location;
        this.$status = status;
        this.$onClick = onClick;
        this.$onDelete = onDelete;
        this.$onMove = onMove;
        this.$onAddClick = onAddClick;
        this.$content = content;
        this.$trailingContent = trailingContent;
        this.$reorderState = reorderState;
        this.$position = position;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored changed word before c_2.M, while the defaults mask goes
        // through c_2.M as stored. Both fields are final, so repeated invocations pass the same
        // pair. The second argument is only cast to Integer.
        int changed = androidx.compose.runtime.c_2.M(this.$$changed | 1);
        int defaults = androidx.compose.runtime.c_2.M(this.$$default);
        ReorderableFavoriteItemKt.reorderableFavoriteItem(this.$listState, this.$modifier, this.$location, this.$status, this.$onClick, this.$onDelete, this.$onMove, this.$onAddClick, this.$content, this.$trailingContent, this.$reorderState, this.$position, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
