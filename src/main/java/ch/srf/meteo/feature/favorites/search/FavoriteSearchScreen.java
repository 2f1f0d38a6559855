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

/**
 * Holds the favorite search composable as a static method. The class is abstract, so it is never
 * instantiated.
 */
public abstract class FavoriteSearchScreen {
    /**
     * searchViewModel is used only when bit 0 of changed is set and
     * composerImpl.getDefaultsInvalid() returns false. In every other case a SearchViewModel is taken from the current ViewModelStoreOwner.
     */
    public static final void Content(SearchViewModel searchViewModel, Composer composer, int changed) {
        SearchViewModel viewModel;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(215700459);
        // dirty always has bit 1 set, so the first argument to shouldExecute depends only on bit 0. changed 0
        // gives dirty 2 and false; changed 1 gives dirty 3 and true.
        int dirty = changed | 2;
        if (!composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.skipToGroupEnd();
            viewModel = searchViewModel;
        } else {
            composerImpl.startDefaults();
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                // Without an owner there is nowhere to hold the view model, so this fails at once
                // with IllegalStateException.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that are HasDefaultViewModelProviderFactory supply their own creation extras. Any
                // other owner gets CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(SearchViewModel.class, current, null, factory, extras, composerImpl, 0, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                viewModel = (SearchViewModel) created;
            } else {
                composerImpl.skipToGroupEnd();
                viewModel = searchViewModel;
            }
            composerImpl.endDefaults();
            // This traceEventStart call and the traceEventEnd call at the end are guarded by the same
            // isTraceInProgress check. Keep both guarded alike.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(215700459, dirty, -1, "ch.srf.meteo.feature.favorites.search.FavoriteSearchScreen (FavoriteSearchScreen.kt:23)");
            }
            NavController navController = composerImpl.consume(AppSettingsOpener.cache);
            TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The scope is built only when the slot holds the empty marker. Otherwise the stored
            // scope is reused as is.
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            NavBackStackEntry destination = navController.getCurrentBackStackEntry();
            // navLevel is null when the nav controller has no current destination, and
            // CollectTracking receives that null.
            MeteoNavLevel1 navLevel = destination != null ? MeteoNavigationKt.navLevel(destination.getDestination()) : null;
            // | is used rather than ||, so both changed(...) calls always run.
            boolean scopeOrServiceChanged = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object rememberedTrackingStart = composerImpl.rememberedValue();
            if (scopeOrServiceChanged || rememberedTrackingStart == empty) {
                // Variant 0 is the start listener and variant 1 the stop listener. Each is rebuilt
                // only when the scope or the tracking service changes.
                rememberedTrackingStart = new SearchTrackingListener(coroutineScope, trackingService, 0);
                composerImpl.updateRememberedValue(rememberedTrackingStart);
            }
            Function1 onTrackingStart = (Function1) rememberedTrackingStart;
            // The stop listener repeats the same change check, because it reads its own slot.
            boolean scopeOrServiceChanged2 = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
            Object rememberedTrackingStop = composerImpl.rememberedValue();
            if (scopeOrServiceChanged2 || rememberedTrackingStop == empty) {
                rememberedTrackingStop = new SearchTrackingListener(coroutineScope, trackingService, 1);
                composerImpl.updateRememberedValue(rememberedTrackingStop);
            }
            TrackingComposables.CollectTracking(MeteoContentId.SEARCH, navLevel, onTrackingStart, (Function1) rememberedTrackingStop, composerImpl, 6);
            SearchState searchState = (SearchState) FlowExtKt.collectAsStateWithLifecycle(viewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7).getValue();
            String searchQuery = (String) ((MutableState) viewModel.getSearchText()).getValue();
            FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
            boolean viewModelChanged = composerImpl.changed(viewModel);
            Object rememberedQueryChange = composerImpl.rememberedValue();
            // Each view-model callback is rebuilt when viewModel changes, so it stays bound to the
            // view model in use.
            if (viewModelChanged || rememberedQueryChange == empty) {
                rememberedQueryChange = new SearchTextChanged(viewModel);
                composerImpl.updateRememberedValue(rememberedQueryChange);
            }
            Function1 onSearchQueryChange = (Function1) rememberedQueryChange;
            boolean viewModelChanged2 = composerImpl.changed(viewModel);
            Object rememberedClear = composerImpl.rememberedValue();
            if (viewModelChanged2 || rememberedClear == empty) {
                ClearSearchText clearSearchText = new ClearSearchText(viewModel);
                composerImpl.updateRememberedValue(clearSearchText);
                rememberedClear = clearSearchText;
            }
            Function0 onClearClick = (Function0) rememberedClear;
            boolean viewModelChanged3 = composerImpl.changed(viewModel);
            Object rememberedStarClick = composerImpl.rememberedValue();
            if (viewModelChanged3 || rememberedStarClick == empty) {
                // This callback and the next are both built with the onStarClick name and
                // signature. onStarClick and onFavoriteStarClick therefore target the same
                // view-model method.
                SearchStarClick searchStarClick = new SearchStarClick(viewModel);
                composerImpl.updateRememberedValue(searchStarClick);
                rememberedStarClick = searchStarClick;
            }
            Function1 onStarClick = (Function1) rememberedStarClick;
            boolean viewModelChanged4 = composerImpl.changed(viewModel);
            Object rememberedStarClick2 = composerImpl.rememberedValue();
            if (viewModelChanged4 || rememberedStarClick2 == empty) {
                SearchStarClickAlt searchStarClickAlt = new SearchStarClickAlt(viewModel);
                composerImpl.updateRememberedValue(searchStarClickAlt);
                rememberedStarClick2 = searchStarClickAlt;
            }
            Function1 onFavoriteStarClick = (Function1) rememberedStarClick2;
            boolean navControllerChanged = composerImpl.changed(navController);
            Object rememberedItemClick = composerImpl.rememberedValue();
            if (navControllerChanged || rememberedItemClick == empty) {
                // The item-click handler depends only on navController.
                rememberedItemClick = new FavoriteActionHandler(navController, 1);
                composerImpl.updateRememberedValue(rememberedItemClick);
            }
            Function1 onItemClick = (Function1) rememberedItemClick;
            // SearchDismissAction captures the scope, the tracking service and navController, so a
            // change in any of them rebuilds it.
            boolean dismissInputsChanged = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService) | composerImpl.changed(navController);
            Object rememberedDismiss = composerImpl.rememberedValue();
            if (dismissInputsChanged || rememberedDismiss == empty) {
                rememberedDismiss = new SearchDismissAction(navController, trackingService, coroutineScope);
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            SearchComposablesKt.SearchScreen(searchState, searchQuery, favoriteIconPosition, onSearchQueryChange, onClearClick, onStarClick, onFavoriteStarClick, onItemClick, (Function0) rememberedDismiss, composerImpl, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Carries the resolved viewModel, not necessarily the searchViewModel argument,
            // together with the original changed.
            scope.updateScope(new SearchScreenContent(viewModel, changed, 0));
        }
    }
}
