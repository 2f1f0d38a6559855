package ch.srf.meteo.feature.favorites.search;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.k_2;

import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreenKt;
import ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreenKt;

/**
 * Calls one of three search composables, chosen by variant: 0 for the favorite search content, 1
 * for the home favorite search, and any other value for the home location search.
 */
public final class SearchScreenContent implements p_2 {
    public final int variant;
    public final SearchViewModel viewModel;

    /**
     * changed is accepted but not stored. Every branch passes c_2.M(1) in its place.
     */
    public SearchScreenContent(SearchViewModel searchViewModel, int changed, int variant) {
        this.variant = variant;
        this.viewModel = searchViewModel;
    }

    @Override // Ya.p_2
    public final Object invoke(Object obj, Object obj2) {
        // All branches pass the same viewModel. Only the composable that receives it differs.
        switch (this.variant) {
            case 0:
                k_2 composer = (k_2) obj;
                FavoriteSearchScreen.Content(this.viewModel, composer, c_2.M(1));
                return s_2.a;
            case 1:
                k_2 composer2 = (k_2) obj;
                HomeFavoriteSearchScreenKt.HomeFavoriteSearchScreen(this.viewModel, composer2, c_2.M(1));
                return s_2.a;
            default:
                k_2 composer3 = (k_2) obj;
                HomeLocationSearchScreenKt.HomeLocationSearchScreen(this.viewModel, composer3, c_2.M(1));
                return s_2.a;
        }
    }
}
