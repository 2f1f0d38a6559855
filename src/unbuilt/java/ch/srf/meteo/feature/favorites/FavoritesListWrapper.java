/*
 * A composable slot that captures every argument of one call to FavoritesScreen.Favorites, plus
 * three flag integers. Each invoke passes them back in the same positions, with the composer taken
 * from its first argument. The list, callbacks and slots are stored as given and read again on
 * every invocation.
 */
package ch.srf.meteo.feature.favorites;

import java.util.List;

import ch.srf.meteo.feature.common.favorites.FavoriteLocation;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ValueCallback;
import lang.Unit;

public final class FavoritesListWrapper implements ComposableSlot {

    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final ActionCallback $content;
    public final ComposableSlot $footer;
    public final androidx.compose.ui.r_2 $modifier;
    public final androidx.compose.foundation.lazy.p_2 $listState;
    public final List $favorites;
    public final boolean $isEditing;
    public final boolean $isLoading;
    public final FavoriteLocation $location;
    public final EditStatus $status;
    public final boolean $isOnline;
    public final ValueCallback $onItemClick;
    public final ActionCallback $onAddClick;
    public final ComposableSlot $header;
    public final ValueCallback $onMove;
    public final ValueCallback $onReorder;
    public final ComposableSlot $item;
    public final ActionCallback $onHeaderClick;
    public final ActionCallback $onDragStop;
    public final ActionCallback $onDragStart;
    public final ValueCallback $onSelect;
    public final ActionCallback $onDismiss;
    public final ValueCallback $onDelete;

    /**
     * Parameter order here is the order of the Favorites call below. Several neighbours share a
     * type (ActionCallback, ValueCallback, ComposableSlot, boolean), so a swap still compiles but
     * routes a callback or flag to the wrong place. Add or remove a parameter in the field list,
     * this constructor and the call together.
     */
    public FavoritesListWrapper(androidx.compose.foundation.lazy.p_2 listState, List favorites, boolean isEditing, boolean isLoading, FavoriteLocation location, EditStatus status, boolean isOnline, ValueCallback onItemClick, ActionCallback onAddClick, ComposableSlot header, ValueCallback onMove, ActionCallback content, ValueCallback onReorder, ComposableSlot item, ActionCallback onHeaderClick, ComposableSlot footer, ActionCallback onDragStop, ActionCallback onDragStart, ValueCallback onSelect, ActionCallback onDismiss, ValueCallback onDelete, androidx.compose.ui.r_2 modifier, int changed, int changed1, int defaults) {
        this.$listState = listState;
        this.$favorites = favorites;
        this.$isEditing = isEditing;
        this.$isLoading = isLoading;
        this.$location = location;
        this.$status = status;
        this.$isOnline = isOnline;
        this.$onItemClick = onItemClick;
        this.$onAddClick = onAddClick;
        this.$header = header;
        this.$onMove = onMove;
        this.$content = content;
        this.$onReorder = onReorder;
        this.$item = item;
        this.$onHeaderClick = onHeaderClick;
        this.$footer = footer;
        this.$onDragStop = onDragStop;
        this.$onDragStart = onDragStart;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onDelete = onDelete;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, so null throws before Favorites runs. Only
        // the first flag word gets bit 0 set before c_2.M, while the second flag word and the
        // defaults mask go through c_2.M as stored. All three come from final fields, so every
        // invocation sends identical flags.
        int changed = androidx.compose.runtime.c_2.M(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.c_2.M(this.$$changed1);
        int defaults = androidx.compose.runtime.c_2.M(this.$$default);
        // The composer sits after the modifier and before the three flag words, matching the
        // parameter list of Favorites.
        FavoritesScreen.Favorites(this.$listState, this.$favorites, this.$isEditing, this.$isLoading, this.$location, this.$status, this.$isOnline, this.$onItemClick, this.$onAddClick, this.$header, this.$onMove, this.$content, this.$onReorder, this.$item, this.$onHeaderClick, this.$footer, this.$onDragStop, this.$onDragStart, this.$onSelect, this.$onDismiss, this.$onDelete, this.$modifier, composer, changed, changed1, defaults);
        return Unit.INSTANCE;
    }
}
