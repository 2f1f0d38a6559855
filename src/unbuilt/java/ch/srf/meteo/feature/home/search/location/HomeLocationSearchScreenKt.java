package ch.srf.meteo.feature.home.search.location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.s0;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.navigation.o_2;
import androidx.navigation.x_2;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.meteo.feature.common.search.FavoriteIconPosition;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.common.search.SearchState;
import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.feature.favorites.FavoriteActionHandler;
import ch.srf.meteo.feature.favorites.search.SearchScreenContent;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoCollectTrackingKt;
import ch.srf.meteo.tracking.MeteoContentId;

import fb.g_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class HomeLocationSearchScreenKt {

    /**
     * The passed searchViewModel is used only when bit 1 of i is set and composerImpl.w() is
     * false; otherwise SearchViewModel comes from the current ViewModelStoreOwner.
     */
    public static final void HomeLocationSearchScreen(SearchViewModel searchViewModel, Composer composer, final int i) {
        SearchViewModel searchViewModel2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.W(2097010174);
        // Bit 2 is always set in dirty, whatever the caller passed in i.
        int dirty = i | 2;
        if (!composerImpl.K(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.N();
            searchViewModel2 = searchViewModel;
        } else {
            composerImpl.P();
            if ((i & 1) == 0 || composerImpl.w()) {
                composerImpl.V(1890788296);
                ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
                // Without an owner no view model can be created, so the screen fails at once with
                // IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Da.f_2 factory = I5.d_2.i(owner, composerImpl);
                composerImpl.V(1729797275);
                // Owners that do not implement HasDefaultViewModelProviderFactory get the fallback
                // extras Y0.a_2.b.
                Y0.b_2 defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : Y0.a_2.b;
                ViewModel viewModel = tc.b_2.o(SearchViewModel.class, owner, factory, defaultViewModelCreationExtras, composerImpl);
                composerImpl.p(false);
                composerImpl.p(false);
                searchViewModel2 = (SearchViewModel) viewModel;
            } else {
                composerImpl.N();
                searchViewModel2 = searchViewModel;
            }
            composerImpl.q();
            // Trace start and end sit under the same p_2.g() check; keep them paired.
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreen (HomeLocationSearchScreen.kt:24)");
            }
            o_2 navController = (o_2) composerImpl.k(AppSettingsOpener.cache);
            TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
            // Cached values are read back in a fixed order on every pass; keep each read-and-store
            // pair in sequence and unconditional, or values land in the wrong slot.
            Object scopeValue = composerImpl.H();
            V_2 empty = j_2.a;
            // A scope is built only when nothing is stored yet, so recompositions keep using the
            // same CoroutineScope.
            if (scopeValue == empty) {
                scopeValue = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.a, composerImpl);
                composerImpl.f0(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId meteoContentId = MeteoContentId.SEARCH;
            x_2 backStackEntry = navController.h();
            // navLevel is null when the nav controller has no current back stack entry.
            MeteoNavLevel1 navLevel = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry) : null;
            // Both tracking actions are rebuilt when the scope or tracking service changes, so
            // neither keeps a stale reference; they differ only in the kind argument, 0 or 1.
            boolean changed = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object firstTrackingValue = composerImpl.H();
            if (changed || firstTrackingValue == empty) {
                firstTrackingValue = new HomeLocationTrackingAction(coroutineScope, trackingService, 0);
                composerImpl.f0(firstTrackingValue);
            }
            kotlin.jvm.functions.Function1 connectionCallback = (kotlin.jvm.functions.Function1) firstTrackingValue;
            boolean changed2 = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
            Object secondTrackingValue = composerImpl.H();
            if (changed2 || secondTrackingValue == empty) {
                secondTrackingValue = new HomeLocationTrackingAction(coroutineScope, trackingService, 1);
                composerImpl.f0(secondTrackingValue);
            }
            MeteoCollectTrackingKt.CollectTracking(meteoContentId, navLevel, connectionCallback, (kotlin.jvm.functions.Function1) secondTrackingValue, composerImpl, 6);
            SearchState searchState = (SearchState) androidx.lifecycle.compose.a_2.f(searchViewModel2.uiState, composerImpl).getValue();
            String searchText = (String) ((J0_2) searchViewModel2.searchText).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.End;
            // Each view model callback is recreated only when searchViewModel2 differs from the
            // one seen on the previous pass.
            boolean changed3 = composerImpl.i(searchViewModel2);
            Object queryChangeValue = composerImpl.H();
            if (changed3 || queryChangeValue == empty) {
                queryChangeValue = new HomeLocationSearchScreenKt$HomeLocationSearchScreen$3$1(1, searchViewModel2, SearchViewModel.class, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0);
                composerImpl.f0(queryChangeValue);
            }
            g_2 queryChangeFunction = (g_2) queryChangeValue;
            boolean changed4 = composerImpl.i(searchViewModel2);
            Object clearValue = composerImpl.H();
            if (changed4 || clearValue == empty) {
                clearValue = new HomeLocationSearchScreenKt$HomeLocationSearchScreen$4$1(0, searchViewModel2, SearchViewModel.class, "onClearClick", "onClearClick()V", 0);
                composerImpl.f0(clearValue);
            }
            g_2 clearFunction = (g_2) clearValue;
            boolean changed5 = composerImpl.i(searchViewModel2);
            Object starValue = composerImpl.H();
            if (changed5 || starValue == empty) {
                starValue = new HomeLocationSearchScreenKt$HomeLocationSearchScreen$5$1(1, searchViewModel2, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
                composerImpl.f0(starValue);
            }
            g_2 starFunction = (g_2) starValue;
            boolean changed6 = composerImpl.i(searchViewModel2);
            Object itemClickValue = composerImpl.H();
            if (changed6 || itemClickValue == empty) {
                itemClickValue = new HomeLocationSearchScreenKt$HomeLocationSearchScreen$6$1(1, searchViewModel2, SearchViewModel.class, "onSearchItemClick", "onSearchItemClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
                composerImpl.f0(itemClickValue);
            }
            g_2 itemClickFunction = (g_2) itemClickValue;
            // The created callback objects must implement both g_2 and these function types, or
            // the casts throw ClassCastException.
            kotlin.jvm.functions.Function1 onSearchQueryChange = (kotlin.jvm.functions.Function1) queryChangeFunction;
            kotlin.jvm.functions.Function0 onClearClick = (kotlin.jvm.functions.Function0) clearFunction;
            kotlin.jvm.functions.Function1 onSearchItemClick = (kotlin.jvm.functions.Function1) itemClickFunction;
            kotlin.jvm.functions.Function1 onStarClick = (kotlin.jvm.functions.Function1) starFunction;
            boolean changed7 = composerImpl.i(navController);
            Object favoriteValue = composerImpl.H();
            if (changed7 || favoriteValue == empty) {
                favoriteValue = new FavoriteActionHandler(navController, 7);
                composerImpl.f0(favoriteValue);
            }
            kotlin.jvm.functions.Function1 favoriteAction = (kotlin.jvm.functions.Function1) favoriteValue;
            // The back action captures scope, tracking service and nav controller, so a change to
            // any of the three rebuilds it.
            boolean changed8 = composerImpl.i(coroutineScope) | composerImpl.i(trackingService) | composerImpl.i(navController);
            Object backValue = composerImpl.H();
            if (changed8 || backValue == empty) {
                backValue = new TrackingBackAction(navController, trackingService, coroutineScope);
                composerImpl.f0(backValue);
            }
            SearchComposablesKt.SearchScreen(searchState, searchText, favoriteIconPosition, onSearchQueryChange, onClearClick, onSearchItemClick, onStarClick, favoriteAction, (kotlin.jvm.functions.Function0) backValue, composerImpl, 384);
            if (p_2.g()) {
                p_2.j();
            }
        }
        s0 recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // A restart gets the view model resolved in this pass together with the original flags
            // i.
            recomposeScope.d = new SearchScreenContent(searchViewModel2, i, 2);
        }
    }
}
