/*
 * Reads one of two values from the owning view model on demand: kind 0 returns the current search
 * text, and any other kind returns the current search query as a clicked location.
 */
package ch.srf.meteo.feature.common.search;

import androidx.compose.runtime.J0_2;

import ch.srf.meteo.feature.common.location.ClickedLocation;

public final class SearchValueProvider implements functions.ActionCallback {
    public final int kind;
    public final SearchViewModel owner;

    public SearchValueProvider(SearchViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both view model fields are cast to J0_2 before being read, so they must hold
                // J0_2 instances or the cast throws.
                return (String) ((J0_2) this.owner.searchText).getValue();
            default:
                return (ClickedLocation) ((J0_2) this.owner.searchQuery).getValue();
        }
    }
}
