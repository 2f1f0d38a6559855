/*
 * Restart lambda that reruns one of three search screens with a stored SearchViewModel, chosen by
 * variant: 0 for FavoriteSearchScreen.Content, 1 for HomeFavoriteSearchScreen, and any other value
 * for HomeLocationSearchScreen.
 */
package ch.srf.meteo.feature.favorites.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreenKt;
import ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchScreenContent implements Function2 {
    /**
     * The variant is fixed at construction; a value other than 0 or 1 falls to the default branch
     * rather than failing.
     */
    public final int variant;
    public final SearchViewModel viewModel;

    /**
     * changed is accepted but not stored. Every branch passes updateChangedFlags(1) in its place.
     */
    public SearchScreenContent(SearchViewModel searchViewModel, int changed, int variant) {
        this.variant = variant;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                FavoriteSearchScreen.Content(this.viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                HomeFavoriteSearchScreenKt.HomeFavoriteSearchScreen(this.viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                HomeLocationSearchScreenKt.HomeLocationSearchScreen(this.viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
