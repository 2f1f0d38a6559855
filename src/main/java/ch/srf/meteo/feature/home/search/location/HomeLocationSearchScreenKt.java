/*
 * Builds the home location search screen. It resolves a SearchViewModel, reads the navigation
 * controller and tracking service from composition locals, and registers page-view and event
 * tracking. It then hands the view model's state, its search text and a set of remembered
 * callbacks to SearchComposablesKt.SearchScreen. Each callback is stored in the composer's slots
 * through rememberedValue and updateRememberedValue, and it is rebuilt only when its inputs
 * change. The slots are read by position, so the order of these remember steps must stay fixed. At
 * the end, the restart scope receives a SearchScreenContent so that a later pass can rerun the
 * function.
 */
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
     * The passed searchViewModel is used only when bit 1 of changedFlags is set and
     * composer.getDefaultsInvalid() is false; otherwise SearchViewModel comes from the current
     * ViewModelStoreOwner.
     */
    public static final void HomeLocationSearchScreen(SearchViewModel searchViewModel, Composer composer, final int changedFlags) {
        SearchViewModel resolvedViewModel;
        // The group key 2097010174 is also passed to traceEventStart. Both the skip path and the
        // execute path must reach endRestartGroup at the bottom, or the group is left unbalanced.
        composer.startRestartGroup(2097010174);
        // Bit 2 is always set in dirty, whatever the caller passed in changedFlags.
        int dirty = changedFlags | 2;
        // With bit 2 forced on, dirty & 3 is 2 when bit 1 of changedFlags is clear and 3 when it
        // is set. For example, changedFlags 0 gives dirty 2 and a false first argument, which lets
        // the composer skip. changedFlags 1 gives dirty 3, which forces execution.
        if (!composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composer.skipToGroupEnd();
            // A skipped pass keeps the caller's view model, so the restart lambda below still has
            // one to rerun with.
            resolvedViewModel = searchViewModel;
        } else {
            composer.startDefaults();
            // A clear bit 1 means no view model was supplied, so one is looked up here; invalid
            // defaults also force a fresh lookup.
            if ((changedFlags & 1) == 0 || composer.getDefaultsInvalid()) {
                composer.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
                composer.startReplaceGroup(1729797275);
                // Owners that do not implement HasDefaultViewModelProviderFactory get the fallback
                // extras CreationExtras.Empty.
                CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the SearchViewModel already stored for this owner, or creates one
                // through the Hilt factory, so repeated passes share one instance per owner.
                ViewModel viewModel = ViewModelKt.viewModel(SearchViewModel.class, owner, null, factory, defaultViewModelCreationExtras, composer, 0, 0);
                // These two calls close the two replace groups opened above, in reverse order;
                // dropping or swapping one unbalances the slot table.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                resolvedViewModel = (SearchViewModel) viewModel;
            } else {
                composer.skipToGroupEnd();
                resolvedViewModel = searchViewModel;
            }
            composer.endDefaults();
            // Trace start and end sit under the same isTraceInProgress() check; keep them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097010174, dirty, -1, "ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreen (HomeLocationSearchScreen.kt:24)");
            }
            // Both values must be provided by an ancestor as composition locals; the current back
            // stack entry is read from navController further down.
            NavController navController = composer.consume(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = composer.consume(TrackingServiceProviderKt.getLocalTrackingService());
            // The coroutine scope is created on the first pass only and then kept in its slot, so
            // later passes reuse the same scope.
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            MeteoContentId meteoContentId = MeteoContentId.SEARCH;
            NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
            // navLevel is null when the controller has no current back stack entry.
            MeteoNavLevel1 navLevel = backStackEntry != null ? MeteoNavigationKt.navLevel(backStackEntry.getDestination()) : null;
            // The single bar evaluates both changed calls on every pass. Each call consumes a
            // slot, so a short-circuiting operator would shift the positions of the slots read
            // after it.
            boolean pageViewInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object pageViewValue = composer.rememberedValue();
            if (pageViewInvalid || pageViewValue == empty) {
                // This callback is rebuilt only on the first pass or when the scope or tracking
                // service changed; otherwise the same instance is reused.
                pageViewValue = HomeLocationTrackingActionKt.HomeLocationTrackingAction(coroutineScope, trackingService);
                composer.updateRememberedValue(pageViewValue);
            }
            Function1 onPageView = (Function1) pageViewValue;
            boolean eventInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object eventValue = composer.rememberedValue();
            if (eventInvalid || eventValue == empty) {
                eventValue = HomeLocationTrackingActionKt.HomeLocationTrackingEventAction(coroutineScope, trackingService);
                composer.updateRememberedValue(eventValue);
            }
            TrackingComposables.CollectTracking(meteoContentId, navLevel, onPageView, (Function1) eventValue, composer, 6);
            // Reading the collected value here makes this function recompose whenever uiState
            // emits; collection follows the lifecycle of the default owner.
            SearchState searchState = (SearchState) FlowExtKt.collectAsStateWithLifecycle(resolvedViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7).getValue();
            // Reading the MutableState value subscribes this scope to search text edits;
            // getSearchText must return a MutableState or the cast fails.
            String searchText = (String) ((MutableState) resolvedViewModel.getSearchText()).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.End;
            // Each view model callback is recreated only when resolvedViewModel differs from the
            // one seen on the previous pass.
            boolean queryChangeInvalid = composer.changed(resolvedViewModel);
            Object queryChangeValue = composer.rememberedValue();
            if (queryChangeInvalid || queryChangeValue == empty) {
                queryChangeValue = SearchTextChangeKt.SearchTextChange(resolvedViewModel);
                composer.updateRememberedValue(queryChangeValue);
            }
            boolean clearInvalid = composer.changed(resolvedViewModel);
            Object clearValue = composer.rememberedValue();
            if (clearInvalid || clearValue == empty) {
                clearValue = ClearSearchTextKt.ClearSearchText(resolvedViewModel);
                composer.updateRememberedValue(clearValue);
            }
            boolean starInvalid = composer.changed(resolvedViewModel);
            Object starValue = composer.rememberedValue();
            if (starInvalid || starValue == empty) {
                starValue = StarClickActionKt.StarClickAction(resolvedViewModel);
                composer.updateRememberedValue(starValue);
            }
            boolean itemClickInvalid = composer.changed(resolvedViewModel);
            Object itemClickValue = composer.rememberedValue();
            if (itemClickInvalid || itemClickValue == empty) {
                itemClickValue = SearchItemClickActionKt.SearchItemClickAction(resolvedViewModel);
                composer.updateRememberedValue(itemClickValue);
            }
            // The created callback objects must implement these function types, or the casts throw
            // ClassCastException.
            Function1 onSearchQueryChange = (Function1) queryChangeValue;
            Function0 onClearClick = (Function0) clearValue;
            Function1 onSearchItemClick = (Function1) itemClickValue;
            Function1 onStarClick = (Function1) starValue;
            // The favourite handler depends only on navController, so only a new controller
            // instance rebuilds it.
            boolean favoriteInvalid = composer.changed(navController);
            Object favoriteValue = composer.rememberedValue();
            if (favoriteInvalid || favoriteValue == empty) {
                favoriteValue = new FavoriteActionHandler(navController, 7);
                composer.updateRememberedValue(favoriteValue);
            }
            Function1 favoriteAction = (Function1) favoriteValue;
            // The back action captures all three inputs and is rebuilt if any of them changes.
            boolean backInvalid = composer.changed(coroutineScope) | composer.changed(trackingService) | composer.changed(navController);
            Object backValue = composer.rememberedValue();
            if (backInvalid || backValue == empty) {
                backValue = new TrackingBackAction(navController, trackingService, coroutineScope);
                composer.updateRememberedValue(backValue);
            }
            SearchComposablesKt.SearchScreen(searchState, searchText, favoriteIconPosition, onSearchQueryChange, onClearClick, onSearchItemClick, onStarClick, favoriteAction, (Function0) backValue, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the returned scope is non-null, it reruns this function on invalidation.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // A restart gets the view model resolved in this pass together with the original
            // changedFlags.
            recomposeScope.updateScope(new SearchScreenContent(resolvedViewModel, changedFlags, 2));
        }
    }
}
