/*
 * Builds the search screen for adding favorite locations as a Compose function. When no view model
 * is supplied, or the defaults are invalid, it resolves SearchViewModel through a Hilt factory
 * from the current ViewModelStoreOwner. It then reads the NavController and TrackingService from
 * composition locals, keeps one coroutine scope per composition slot, and registers tracking for
 * MeteoContentId.SEARCH with the current navigation level. The UI state and search text from the
 * view model go to SearchComposablesKt.SearchScreen together with callbacks, each held in its own
 * remembered slot and rebuilt when the values it captures change or the slot is empty. Remembered
 * slots are read by position, so the order of rememberedValue calls must stay fixed.
 */
package ch.srf.meteo.feature.favorites.search;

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
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.MeteoNavigationKt;
import ch.srf.meteo.tracking.MeteoContentId;
import ch.srf.meteo.tracking.TrackingComposables;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public abstract class FavoriteSearchScreen {
    /**
     * searchViewModel is used only when bit 0 of changed is set and
     * composer.getDefaultsInvalid() returns false. In every other case a SearchViewModel is taken from the current ViewModelStoreOwner.
     */
    public static final void Content(SearchViewModel searchViewModel, Composer composer, int changed) {
        SearchViewModel viewModel;
        // The key 215700459 is shared with traceEventStart below; every path through the method,
        // the skip path included, must reach endRestartGroup at the end so the group is closed.
        composer.startRestartGroup(215700459);
        // dirty always has bit 1 set, so the first argument to shouldExecute depends only on bit 0. changed 0
        // gives dirty 2 and false; changed 1 gives dirty 3 and true.
        int dirty = changed | 2;
        // On the skip path the previous output is kept, and the passed-in searchViewModel is what
        // the restart lambda captures.
        if (!composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composer.skipToGroupEnd();
            viewModel = searchViewModel;
        } else {
            // startDefaults and endDefaults bracket the default-value computation; both branches
            // inside stay within that bracket.
            composer.startDefaults();
            // changed 0 always takes this branch and resolves the view model; changed 1 takes it
            // only when the composer reports its defaults invalid.
            if ((changed & 1) == 0 || composer.getDefaultsInvalid()) {
                composer.startReplaceGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The factory is built for the same owner that the view model is stored in.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 0);
                composer.startReplaceGroup(1729797275);
                // Owners that are HasDefaultViewModelProviderFactory supply their own creation extras. Any
                // other owner gets CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key, viewModel returns the instance already held in the owner's
                // store for SearchViewModel and uses the factory and extras only when none exists
                // yet, so recompositions share one instance while the owner lives.
                ViewModel created = ViewModelKt.viewModel(SearchViewModel.class, current, null, factory, extras, composer, 0, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                viewModel = (SearchViewModel) created;
            } else {
                // The defaults are still valid, so the earlier default is kept and the caller's
                // view model is used.
                composer.skipToGroupEnd();
                viewModel = searchViewModel;
            }
            composer.endDefaults();
            // This traceEventStart call and the traceEventEnd call at the end are guarded by the same
            // isTraceInProgress check. Keep both guarded alike.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(215700459, dirty, -1, "ch.srf.meteo.feature.favorites.search.FavoriteSearchScreen (FavoriteSearchScreen.kt:23)");
            }
            // Reading these locals ties this composition to them; a new NavController or
            // TrackingService recomposes and, through the changed checks below, rebuilds the
            // callbacks that capture it.
            NavController navController = composer.consume(AppSettingsOpener.LocalNavController);
            TrackingService trackingService = composer.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The scope is created once for this slot, and the same object comes back on later
            // recompositions.
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            NavBackStackEntry destination = navController.getCurrentBackStackEntry();
            // navLevel is null when there is no current back stack entry, and that null is passed
            // on to CollectTracking.
            MeteoNavLevel1 navLevel = destination != null ? MeteoNavigationKt.navLevel(destination.getDestination()) : null;
            // | is used rather than ||, so both changed(...) calls always run.
            boolean pageViewInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object rememberedPageView = composer.rememberedValue();
            if (pageViewInvalid || rememberedPageView == empty) {
                // Kind 0 is the page view listener and kind 1 the event listener. Each is rebuilt
                // only when the scope or the tracking service changes.
                rememberedPageView = new SearchTrackingListener(coroutineScope, trackingService, 0);
                composer.updateRememberedValue(rememberedPageView);
            }
            Function1 onPageView = (Function1) rememberedPageView;
            // The event listener repeats the same change check, because it reads its own slot.
            boolean eventInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
            Object rememberedEvent = composer.rememberedValue();
            if (eventInvalid || rememberedEvent == empty) {
                rememberedEvent = new SearchTrackingListener(coroutineScope, trackingService, 1);
                composer.updateRememberedValue(rememberedEvent);
            }
            TrackingComposables.CollectTracking(MeteoContentId.SEARCH, navLevel, onPageView, (Function1) rememberedEvent, composer, 6);
            // Collection follows the lifecycle of the default owner; reading getValue here makes
            // each new state recompose the screen.
            SearchState searchState = (SearchState) FlowExtKt.collectAsStateWithLifecycle(viewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7).getValue();
            // Reading the MutableState value subscribes this composition to it, so each edit of
            // the query recomposes with the new text.
            String searchQuery = (String) ((MutableState) viewModel.getSearchText()).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
            // The four callbacks below capture only the view model, so each is keyed on it alone;
            // while the same instance is kept, SearchScreen receives the same callback objects on
            // every pass.
            boolean queryChangeInvalid = composer.changed(viewModel);
            Object rememberedQueryChange = composer.rememberedValue();
            if (queryChangeInvalid || rememberedQueryChange == empty) {
                rememberedQueryChange = new SearchTextChanged(viewModel);
                composer.updateRememberedValue(rememberedQueryChange);
            }
            Function1 onSearchQueryChange = (Function1) rememberedQueryChange;
            boolean clearInvalid = composer.changed(viewModel);
            Object rememberedClear = composer.rememberedValue();
            if (clearInvalid || rememberedClear == empty) {
                ClearSearchText clearSearchText = new ClearSearchText(viewModel);
                composer.updateRememberedValue(clearSearchText);
                rememberedClear = clearSearchText;
            }
            Function0 onClearClick = (Function0) rememberedClear;
            boolean starInvalid = composer.changed(viewModel);
            Object rememberedStarClick = composer.rememberedValue();
            if (starInvalid || rememberedStarClick == empty) {
                SearchStarClick searchStarClick = new SearchStarClick(viewModel);
                composer.updateRememberedValue(searchStarClick);
                rememberedStarClick = searchStarClick;
            }
            Function1 onStarClick = (Function1) rememberedStarClick;
            boolean favoriteStarInvalid = composer.changed(viewModel);
            Object rememberedFavoriteStarClick = composer.rememberedValue();
            if (favoriteStarInvalid || rememberedFavoriteStarClick == empty) {
                SearchStarClickAlt searchStarClickAlt = new SearchStarClickAlt(viewModel);
                composer.updateRememberedValue(searchStarClickAlt);
                rememberedFavoriteStarClick = searchStarClickAlt;
            }
            Function1 onFavoriteStarClick = (Function1) rememberedFavoriteStarClick;
            boolean navControllerChanged = composer.changed(navController);
            Object rememberedItemClick = composer.rememberedValue();
            if (navControllerChanged || rememberedItemClick == empty) {
                // Item clicks go to a FavoriteActionHandler built with the NavController and the
                // value 1, rebuilt when the controller changes.
                rememberedItemClick = new FavoriteActionHandler(navController, 1);
                composer.updateRememberedValue(rememberedItemClick);
            }
            Function1 onItemClick = (Function1) rememberedItemClick;
            // The dismiss action captures all three values, so a change to any of them replaces
            // it.
            boolean dismissInputsChanged = composer.changed(coroutineScope) | composer.changed(trackingService) | composer.changed(navController);
            Object rememberedDismiss = composer.rememberedValue();
            if (dismissInputsChanged || rememberedDismiss == empty) {
                rememberedDismiss = new SearchDismissAction(navController, trackingService, coroutineScope);
                composer.updateRememberedValue(rememberedDismiss);
            }
            SearchComposablesKt.SearchScreen(searchState, searchQuery, favoriteIconPosition, onSearchQueryChange, onClearClick, onStarClick, onFavoriteStarClick, onItemClick, (Function0) rememberedDismiss, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the group can trigger a restart; otherwise
        // a SearchScreenContent with variant 0 reruns Content with the view model chosen in this
        // pass.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SearchScreenContent(viewModel, changed, 0));
        }
    }
}
