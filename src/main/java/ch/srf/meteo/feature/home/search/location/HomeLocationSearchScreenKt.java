package ch.srf.meteo.feature.home.search.location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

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
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public abstract class HomeLocationSearchScreenKt {

    /**
     * The passed searchViewModel is used only when bit 1 of i is set and
     * composerImpl.getDefaultsInvalid() is false; otherwise SearchViewModel comes from the current
     * ViewModelStoreOwner.
     */
    public static final void HomeLocationSearchScreen(SearchViewModel searchViewModel, Composer composer, final int i) {
        SearchViewModel searchViewModel2;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(2097010174);
        // Bit 2 is always set in dirty, whatever the caller passed in i.
        int dirty = i | 2;
        if (!composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.skipToGroupEnd();
            searchViewModel2 = searchViewModel;
        } else {
            composerImpl.startDefaults();
            if ((i & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                // Without an owner no view model can be created, so the screen fails at once with
                // IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that do not implement HasDefaultViewModelProviderFactory get the fallback
                // extras CreationExtras.Empty.
                CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(SearchViewModel.class, owner, null, factory, defaultViewModelCreationExtras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                searchViewModel2 = (SearchViewModel) viewModel;
            } else {
                composerImpl.skipToGroupEnd();
                searchViewModel2 = searchViewModel;
            }
            composerImpl.endDefaults();
            // Trace start and end sit under the same isTraceInProgress() check; keep them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097010174, dirty, -1, "ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreen (HomeLocationSearchScreen.kt:24)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.cache);
            TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            // Cached values are read back in a fixed order on every pass; keep each read-and-store
            // pair in sequence and unconditional, or values land in the wrong slot.
            Object scopeValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A scope is built only when nothing is stored yet, so recompositions keep using the
            // same CoroutineScope.
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId meteoContentId = MeteoContentId.SEARCH;
            NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
            // navLevel is null when the nav controller has no current back stack entry.
            MeteoNavLevel1 navLevel = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry.getDestination()) : null;
            // Both tracking actions are rebuilt when the scope or tracking service changes, so
            // neither keeps a stale reference; they differ only in the kind argument, 0 or 1.
            boolean changed = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object firstTrackingValue = composerImpl.rememberedValue();
            if (changed || firstTrackingValue == empty) {
                firstTrackingValue = HomeLocationTrackingActionKt.HomeLocationTrackingAction(coroutineScope, trackingService);
                composerImpl.updateRememberedValue(firstTrackingValue);
            }
            Function1 connectionCallback = (Function1) firstTrackingValue;
            boolean changed2 = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object secondTrackingValue = composerImpl.rememberedValue();
            if (changed2 || secondTrackingValue == empty) {
                secondTrackingValue = HomeLocationTrackingActionKt.HomeLocationTrackingEventAction(coroutineScope, trackingService);
                composerImpl.updateRememberedValue(secondTrackingValue);
            }
            TrackingComposables.CollectTracking(meteoContentId, navLevel, connectionCallback, (Function1) secondTrackingValue, composerImpl, 6);
            SearchState searchState = (SearchState) FlowExtKt.collectAsStateWithLifecycle(searchViewModel2.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7).getValue();
            String searchText = (String) ((MutableState) searchViewModel2.getSearchText()).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.End;
            // Each view model callback is recreated only when searchViewModel2 differs from the
            // one seen on the previous pass.
            boolean changed3 = composerImpl.changed(searchViewModel2);
            Object queryChangeValue = composerImpl.rememberedValue();
            if (changed3 || queryChangeValue == empty) {
                queryChangeValue = SearchTextChangeKt.SearchTextChange(searchViewModel2);
                composerImpl.updateRememberedValue(queryChangeValue);
            }
            Object queryChangeFunction = queryChangeValue;
            boolean changed4 = composerImpl.changed(searchViewModel2);
            Object clearValue = composerImpl.rememberedValue();
            if (changed4 || clearValue == empty) {
                clearValue = ClearSearchTextKt.ClearSearchText(searchViewModel2);
                composerImpl.updateRememberedValue(clearValue);
            }
            Object clearFunction = clearValue;
            boolean changed5 = composerImpl.changed(searchViewModel2);
            Object starValue = composerImpl.rememberedValue();
            if (changed5 || starValue == empty) {
                starValue = StarClickActionKt.StarClickAction(searchViewModel2);
                composerImpl.updateRememberedValue(starValue);
            }
            Object starFunction = starValue;
            boolean changed6 = composerImpl.changed(searchViewModel2);
            Object itemClickValue = composerImpl.rememberedValue();
            if (changed6 || itemClickValue == empty) {
                itemClickValue = SearchItemClickActionKt.SearchItemClickAction(searchViewModel2);
                composerImpl.updateRememberedValue(itemClickValue);
            }
            Object itemClickFunction = itemClickValue;
            // The created callback objects must implement these function types, or the casts throw
            // ClassCastException.
            Function1 onSearchQueryChange = (Function1) queryChangeFunction;
            Function0 onClearClick = (Function0) clearFunction;
            Function1 onSearchItemClick = (Function1) itemClickFunction;
            Function1 onStarClick = (Function1) starFunction;
            boolean changed7 = composerImpl.changed(navController);
            Object favoriteValue = composerImpl.rememberedValue();
            if (changed7 || favoriteValue == empty) {
                favoriteValue = new FavoriteActionHandler(navController, 7);
                composerImpl.updateRememberedValue(favoriteValue);
            }
            Function1 favoriteAction = (Function1) favoriteValue;
            // The back action captures scope, tracking service and nav controller, so a change to
            // any of the three rebuilds it.
            boolean changed8 = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService) | composerImpl.changed(navController);
            Object backValue = composerImpl.rememberedValue();
            if (changed8 || backValue == empty) {
                backValue = new TrackingBackAction(navController, trackingService, coroutineScope);
                composerImpl.updateRememberedValue(backValue);
            }
            SearchComposablesKt.SearchScreen(searchState, searchText, favoriteIconPosition, onSearchQueryChange, onClearClick, onSearchItemClick, onStarClick, favoriteAction, (Function0) backValue, composerImpl, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // A restart gets the view model resolved in this pass together with the original flags
            // i.
            recomposeScope.updateScope(new SearchScreenContent(searchViewModel2, i, 2));
        }
    }
}
