package ch.srf.meteo.feature.favorites.search;

import Da.f_2;

import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s0;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.l_2;
import androidx.navigation.x_2;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.search.FavoriteIconPosition;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.common.search.SearchState;
import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.feature.favorites.FavoriteActionHandler;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import fb.g_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.z_2;

/**
 * Holds the favorite search composable as a static method. The class is abstract, so it is never
 * instantiated.
 */
public abstract class FavoriteSearchScreen {
    /**
     * searchViewModel is used only when bit 0 of changed is set and composerImpl.w() returns
     * false. In every other case a SearchViewModel is taken from the current ViewModelStoreOwner.
     */
    public static final void Content(SearchViewModel searchViewModel, k_2 composer, int changed) {
        SearchViewModel viewModel;
        o_2 composerImpl = (o_2) composer;
        composerImpl.W(215700459);
        // dirty always has bit 1 set, so the second argument to K depends only on bit 0. changed 0
        // gives dirty 2 and false; changed 1 gives dirty 3 and true.
        int dirty = changed | 2;
        if (!composerImpl.K(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.N();
            viewModel = searchViewModel;
        } else {
            composerImpl.P();
            if ((changed & 1) == 0 || composerImpl.w()) {
                composerImpl.V(1890788296);
                g0_2 current = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                // Without an owner there is nowhere to hold the view model, so this fails at once
                // with IllegalStateException.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                f_2 factory = I5.d_2.i(current, composerImpl);
                composerImpl.V(1729797275);
                // Owners that are l_2 supply their own creation extras. Any other owner gets
                // Y0.a_2.b.
                Y0.b_2 extras = current instanceof l_2 ? ((l_2) current).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                a0_2 created = tc.b_2.o(SearchViewModel.class, current, factory, extras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                viewModel = (SearchViewModel) created;
            } else {
                composerImpl.N();
                viewModel = searchViewModel;
            }
            composerImpl.q();
            // This k(...) call and the j() call at the end are guarded by the same p_2.g() check.
            // Keep both guarded alike.
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.favorites.search.FavoriteSearchScreen (FavoriteSearchScreen.kt:23)");
            }
            androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composerImpl.H();
            V_2 empty = j_2.a;
            // The scope is built only when the slot holds the empty marker. Otherwise the stored
            // scope is reused as is.
            if (rememberedScope == empty) {
                rememberedScope = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                composerImpl.f0(rememberedScope);
            }
            z_2 coroutineScope = (z_2) rememberedScope;
            x_2 destination = navController.h();
            // navLevel is null when the nav controller has no current destination, and
            // CollectTracking receives that null.
            MeteoNavLevel1 navLevel = destination != null ? MeteoNavigationKt.navLevel(destination) : null;
            // | is used rather than ||, so both i(...) calls always run.
            boolean scopeOrServiceChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object rememberedTrackingStart = composerImpl.H();
            if (scopeOrServiceChanged || rememberedTrackingStart == empty) {
                // Variant 0 is the start listener and variant 1 the stop listener. Each is rebuilt
                // only when the scope or the tracking service changes.
                rememberedTrackingStart = new SearchTrackingListener(coroutineScope, trackingService, 0);
                composerImpl.f0(rememberedTrackingStart);
            }
            Ya.l_2 onTrackingStart = (Ya.l_2) rememberedTrackingStart;
            // The stop listener repeats the same change check, because it reads its own slot.
            boolean scopeOrServiceChanged2 = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object rememberedTrackingStop = composerImpl.H();
            if (scopeOrServiceChanged2 || rememberedTrackingStop == empty) {
                rememberedTrackingStop = new SearchTrackingListener(coroutineScope, trackingService, 1);
                composerImpl.f0(rememberedTrackingStop);
            }
            TrackingComposables.CollectTracking(MeteoContentId.SEARCH, navLevel, onTrackingStart, (Ya.l_2) rememberedTrackingStop, composerImpl, 6);
            SearchState searchState = (SearchState) androidx.lifecycle.compose.a_2.f(viewModel.uiState, composerImpl).getValue();
            String searchQuery = (String) ((J0_2) viewModel.searchQuery).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
            boolean viewModelChanged = composerImpl.i(viewModel);
            Object rememberedQueryChange = composerImpl.H();
            // Each view-model callback is rebuilt when viewModel changes, so it stays bound to the
            // view model in use.
            if (viewModelChanged || rememberedQueryChange == empty) {
                rememberedQueryChange = new FavoriteSearchScreenKt$FavoriteSearchScreen$3$1(1, viewModel, SearchViewModel.class, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0);
                composerImpl.f0(rememberedQueryChange);
            }
            Ya.l_2 onSearchQueryChange = (Ya.l_2) ((g_2) rememberedQueryChange);
            boolean viewModelChanged2 = composerImpl.i(viewModel);
            Object rememberedClear = composerImpl.H();
            if (viewModelChanged2 || rememberedClear == empty) {
                FavoriteSearchScreenKt$FavoriteSearchScreen$4$1 favoriteSearchScreenKt$FavoriteSearchScreen$4$1 = new FavoriteSearchScreenKt$FavoriteSearchScreen$4$1(0, viewModel, SearchViewModel.class, "onClearClick", "onClearClick()V", 0);
                composerImpl.f0(favoriteSearchScreenKt$FavoriteSearchScreen$4$1);
                rememberedClear = favoriteSearchScreenKt$FavoriteSearchScreen$4$1;
            }
            Ya.a_2 onClearClick = (Ya.a_2) ((g_2) rememberedClear);
            boolean viewModelChanged3 = composerImpl.i(viewModel);
            Object rememberedStarClick = composerImpl.H();
            if (viewModelChanged3 || rememberedStarClick == empty) {
                // This callback and the next are both built with the onStarClick name and
                // signature. onStarClick and onFavoriteStarClick therefore target the same
                // view-model method.
                FavoriteSearchScreenKt$FavoriteSearchScreen$5$1 favoriteSearchScreenKt$FavoriteSearchScreen$5$1 = new FavoriteSearchScreenKt$FavoriteSearchScreen$5$1(1, viewModel, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
                composerImpl.f0(favoriteSearchScreenKt$FavoriteSearchScreen$5$1);
                rememberedStarClick = favoriteSearchScreenKt$FavoriteSearchScreen$5$1;
            }
            Ya.l_2 onStarClick = (Ya.l_2) ((g_2) rememberedStarClick);
            boolean viewModelChanged4 = composerImpl.i(viewModel);
            Object rememberedStarClick2 = composerImpl.H();
            if (viewModelChanged4 || rememberedStarClick2 == empty) {
                FavoriteSearchScreenKt$FavoriteSearchScreen$6$1 favoriteSearchScreenKt$FavoriteSearchScreen$6$1 = new FavoriteSearchScreenKt$FavoriteSearchScreen$6$1(1, viewModel, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
                composerImpl.f0(favoriteSearchScreenKt$FavoriteSearchScreen$6$1);
                rememberedStarClick2 = favoriteSearchScreenKt$FavoriteSearchScreen$6$1;
            }
            Ya.l_2 onFavoriteStarClick = (Ya.l_2) ((g_2) rememberedStarClick2);
            boolean navControllerChanged = composerImpl.i(navController);
            Object rememberedItemClick = composerImpl.H();
            if (navControllerChanged || rememberedItemClick == empty) {
                // The item-click handler depends only on navController.
                rememberedItemClick = new FavoriteActionHandler(navController, 1);
                composerImpl.f0(rememberedItemClick);
            }
            Ya.l_2 onItemClick = (Ya.l_2) rememberedItemClick;
            // SearchDismissAction captures the scope, the tracking service and navController, so a
            // change in any of them rebuilds it.
            boolean dismissInputsChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService) | composerImpl.i(navController);
            Object rememberedDismiss = composerImpl.H();
            if (dismissInputsChanged || rememberedDismiss == empty) {
                rememberedDismiss = new SearchDismissAction(navController, trackingService, coroutineScope);
                composerImpl.f0(rememberedDismiss);
            }
            SearchComposablesKt.SearchScreen(searchState, searchQuery, favoriteIconPosition, onSearchQueryChange, onClearClick, onStarClick, onFavoriteStarClick, onItemClick, (Ya.a_2) rememberedDismiss, composerImpl, 384);
            if (p_2.g()) {
                p_2.j();
            }
        }
        s0 scope = composerImpl.r();
        if (scope != null) {
            // Carries the resolved viewModel, not necessarily the searchViewModel argument,
            // together with the original changed.
            scope.d = new SearchScreenContent(viewModel, changed, 0);
        }
    }
}
