/*
 * A composable slot that replays one call to FavoritesScreenKt2.FavoritesScreenContent. The
 * constructor captures the screen state, list state, favourites, drag status, editing flag and
 * callbacks, and invoke passes them back unchanged with the supplied composer.
 */
package ch.srf.meteo.feature.favorites;

import java.util.List;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ValueCallback;
import lang.Unit;

public final class FavoritesScreenContent implements ComposableSlot {

    public final androidx.compose.foundation.lazy.p_2 $listState;
    public final ComposableSlot $onDelete;
    public final ValueCallback $onSelect;
    public final ActionCallback $onEditClick;
    public final FavoritesUiState $uiState;
    public final ActionCallback $onAddClick;
    public final ValueCallback $onItemClick;
    public final ActionCallback $onRefresh;
    public final ComposableSlot $onMove;
    public final EditStatus $dragState;
    public final ActionCallback $onDragStart;
    public final ActionCallback $onDragStop;
    public final ValueCallback $onDismiss;
    public final boolean $isEditing;
    public final List $favorites;
    public final ValueCallback $onLocationClick;

    /**
     * Arguments are stored, and later passed, in the same order as the FavoritesScreenContent
     * parameters. $onDelete and $onMove are ComposableSlot values among ActionCallback and
     * ValueCallback neighbours, and several same-typed callbacks sit side by side. Keep field,
     * constructor and call positions aligned when changing any of them.
     */
    public FavoritesScreenContent(FavoritesUiState uiState, androidx.compose.foundation.lazy.p_2 listState, List favorites, EditStatus dragState, boolean isEditing, ActionCallback onAddClick, ValueCallback onItemClick, ActionCallback onRefresh, ValueCallback onSelect, ComposableSlot onDelete, ComposableSlot onMove, ActionCallback onDragStart, ActionCallback onDragStop, ValueCallback onDismiss, ActionCallback onEditClick, ValueCallback onLocationClick, int changed) {
        this.$uiState = uiState;
        this.$listState = listState;
        this.$favorites = favorites;
        this.$dragState = dragState;
        this.$isEditing = isEditing;
        this.$onAddClick = onAddClick;
        this.$onItemClick = onItemClick;
        this.$onRefresh = onRefresh;
        this.$onSelect = onSelect;
        this.$onDelete = onDelete;
        this.$onMove = onMove;
        this.$onDragStart = onDragStart;
        this.$onDragStop = onDragStop;
        this.$onDismiss = onDismiss;
        this.$onEditClick = onEditClick;
        this.$onLocationClick = onLocationClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // The flag word is always the constant from c_2.M(1) rather than a stored value. The
        // second invoke argument is only cast to Integer, so a null there throws before anything
        // renders.
        int changed = androidx.compose.runtime.c_2.M(1);
        FavoritesScreenKt2.FavoritesScreenContent(this.$uiState, this.$listState, this.$favorites, this.$dragState, this.$isEditing, this.$onAddClick, this.$onItemClick, this.$onRefresh, this.$onSelect, this.$onDelete, this.$onMove, this.$onDragStart, this.$onDragStop, this.$onDismiss, this.$onEditClick, this.$onLocationClick, composer, changed);
        return Unit.INSTANCE;
    }
}
