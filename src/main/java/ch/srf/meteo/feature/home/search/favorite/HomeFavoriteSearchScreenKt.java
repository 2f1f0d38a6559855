/*
 * Draws the favourite search screen with Compose. A SearchViewModel is taken from the caller or
 * resolved through a Hilt factory for the current ViewModelStoreOwner, the NavController and
 * TrackingService are read from composition locals, and a composition coroutine scope plus every
 * callback are cached with rememberedValue. Tracking is wired up through CollectTracking, then the
 * view model's UI state, search text and callbacks go to the shared SearchScreen. Each cached
 * callback is rebuilt only when an input it captured reports a change, and the remembered slots
 * are read in the same fixed order on every run.
 */
package ch.srf.meteo.feature.home.search.favorite;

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
import ch.srf.meteo.feature.common.search.SearchState;
import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.tracking.MeteoContentId;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public abstract class HomeFavoriteSearchScreenKt {
	/**
	 * changed holds the caller's change bits and is also handed unchanged to the restart lambda,
	 * so a later recomposition reruns this method with the same flags.
	 */
	public static final void HomeFavoriteSearchScreen(SearchViewModel searchViewModel, Composer composer, int changed) {
		composer.startRestartGroup(-754444265);
		// Bit 2 is always set in flags, so (flags & 3) != 2 holds exactly when changed is odd. For
		// example, changed = 0 gives 2 and fails, while changed = 1 gives 3 and passes.
		int flags = changed | 2;
		// This is assigned on all three paths (passed in, resolved, skipped), so the restart hook
		// below always has a model.
		SearchViewModel resolvedViewModel;
		if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
			composer.startDefaults();
			// The passed model is kept only when bit 1 of changed is set and the second check fails.
			// changed = 0 always takes the resolving branch.
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				resolvedViewModel = searchViewModel;
			} else {
				composer.startReplaceGroup(1890788296);
				ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
				// A composition without a store owner cannot host a view model, so this fails at
				// once with an IllegalStateException.
				if (viewModelStoreOwner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				ViewModelProvider.Factory defaultViewModelProviderFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 0);
				composer.startReplaceGroup(1729797275);
				// Creation extras come from the owner only when it is a HasDefaultViewModelProviderFactory.
				// Any other owner gets CreationExtras.Empty.
				CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				// With a null key, the model is looked up by class in the owner's store, so
				// repeated compositions under the same owner get the same SearchViewModel
				// instance.
				ViewModel viewModel = ViewModelKt.viewModel(SearchViewModel.class, viewModelStoreOwner, null, defaultViewModelProviderFactory, creationExtras, composer, 0, 0);
				// These close the two replace groups in reverse order of opening, which keeps the
				// group structure balanced.
				composer.endReplaceGroup();
				composer.endReplaceGroup();
				resolvedViewModel = (SearchViewModel) viewModel;
			}
			composer.endDefaults();
			// The trace start and the matching traceEventEnd below run only while a trace is being
			// recorded.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-754444265, flags, -1, "ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreen (HomeFavoriteSearchScreen.kt:23)");
			}
			NavController navController = composer.consume(AppSettingsOpener.LocalNavController);
			TrackingService trackingService = composer.consume(TrackingServiceProviderKt.getLocalTrackingService());
			// The coroutine scope is created on the first composition only, while the slot still
			// holds Composer.Empty, and the same scope is reused afterwards.
			Object scopeValue = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (scopeValue == empty) {
				scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
				composer.updateRememberedValue(scopeValue);
			}
			CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
			MeteoContentId meteoContentId = MeteoContentId.SEARCH;
			NavBackStackEntry destination = navController.getCurrentBackStackEntry();
			// With no current back stack entry, the navigation level is null, and that null goes
			// to CollectTracking.
			MeteoNavLevel1 meteoNavLevel1 = destination != null ? ch.srf.meteo.navigation.MeteoNavigationKt.navLevel(destination.getDestination()) : null;
			// Bitwise | rather than || makes both changed calls run every time, so each slot
			// records its current value even when the first already reports a change.
			boolean pageViewInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
			Object pageViewListener = composer.rememberedValue();
			if (pageViewInvalid || pageViewListener == empty) {
				// Both tracking listeners share one class and the same scope and service; only the
				// trailing 0 or 1 differs. They go to CollectTracking as its third and fourth
				// arguments.
				pageViewListener = new SearchTrackingListener(coroutineScope, trackingService, 0);
				composer.updateRememberedValue(pageViewListener);
			}
			Function1 onPageView = (Function1) pageViewListener;
			boolean eventInvalid = composer.changed(coroutineScope) | composer.changed(trackingService);
			Object eventListener = composer.rememberedValue();
			if (eventInvalid || eventListener == empty) {
				eventListener = new SearchTrackingListener(coroutineScope, trackingService, 1);
				composer.updateRememberedValue(eventListener);
			}
			ch.srf.meteo.tracking.TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, onPageView, (Function1) eventListener, composer, 6);
			// Calling getValue here reads the current state inside composition, so a new UI state
			// from the view model makes this method run again.
			SearchState searchState = (SearchState) FlowExtKt.collectAsStateWithLifecycle(resolvedViewModel.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7).getValue();
			String searchQuery = (String) ((MutableState) resolvedViewModel.getSearchText()).getValue();
			FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
			// The four view-model callbacks below are bound method references rebuilt only when
			// resolvedViewModel changes; otherwise the remembered instances are reused.
			boolean queryChangeInvalid = composer.changed(resolvedViewModel);
			Object onQueryChange = composer.rememberedValue();
			if (queryChangeInvalid || onQueryChange == empty) {
				onQueryChange = new SearchTextChangeFunction(1, resolvedViewModel, SearchViewModel.class, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0);
				composer.updateRememberedValue(onQueryChange);
			}
			boolean clearInvalid = composer.changed(resolvedViewModel);
			Object onClear = composer.rememberedValue();
			if (clearInvalid || onClear == empty) {
				ClearSearchTextFunction clearReference = new ClearSearchTextFunction(0, resolvedViewModel, SearchViewModel.class, "onClearClick", "onClearClick()V", 0);
				composer.updateRememberedValue(clearReference);
				onClear = clearReference;
			}
			boolean starInvalid = composer.changed(resolvedViewModel);
			Object onStar = composer.rememberedValue();
			if (starInvalid || onStar == empty) {
				FavoriteStarClickFunction starReference = new FavoriteStarClickFunction(1, resolvedViewModel, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composer.updateRememberedValue(starReference);
				onStar = starReference;
			}
			boolean itemStarInvalid = composer.changed(resolvedViewModel);
			Object onItemStar = composer.rememberedValue();
			if (itemStarInvalid || onItemStar == empty) {
				// This reference and the one above both bind onStarClick. This one is passed as
				// the item-click argument and the other as the star-click argument.
				SearchResultStarClickFunction itemStarReference = new SearchResultStarClickFunction(1, resolvedViewModel, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composer.updateRememberedValue(itemStarReference);
				onItemStar = itemStarReference;
			}
			Function1 queryChangeCallback = (Function1) onQueryChange;
			Function0 clearCallback = (Function0) onClear;
			Function1 itemClickCallback = (Function1) onItemStar;
			Function1 starClickCallback = (Function1) onStar;
			boolean navChanged = composer.changed(navController);
			Object onFavoriteAction = composer.rememberedValue();
			if (navChanged || onFavoriteAction == empty) {
				// This handler depends only on the NavController, so it is kept across changes of
				// the view model or tracking service.
				onFavoriteAction = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 6);
				composer.updateRememberedValue(onFavoriteAction);
			}
			Function1 favoriteActionCallback = (Function1) onFavoriteAction;
			// The back handler captures all three of scope, service and controller, so a change in
			// any one of them rebuilds it.
			boolean clickChanged = composer.changed(coroutineScope) | composer.changed(trackingService) | composer.changed(navController);
			Object onClick = composer.rememberedValue();
			if (clickChanged || onClick == empty) {
				onClick = new FavoriteSearchClickHandler(navController, trackingService, coroutineScope);
				composer.updateRememberedValue(onClick);
			}
			ch.srf.meteo.feature.common.search.SearchComposablesKt.SearchScreen(searchState, searchQuery, favoriteIconPosition, queryChangeCallback, clearCallback, itemClickCallback, starClickCallback, favoriteActionCallback, (Function0) onClick, composer, 384);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// When the composer skips, nothing is drawn again and the passed model is kept as is.
			composer.skipToGroupEnd();
			resolvedViewModel = searchViewModel;
		}
		// The restart hook receives the model actually used, whether resolved or passed in,
		// together with the original changed.
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new ch.srf.meteo.feature.favorites.search.SearchScreenContent(resolvedViewModel, changed, 1));
		}
	}
}
