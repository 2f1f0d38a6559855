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
	public static final void HomeFavoriteSearchScreen(SearchViewModel searchViewModel, Composer composer, int i) {
		Composer composerImpl = composer;
		composerImpl.startRestartGroup(-754444265);
		// Bit 2 is always set in flags, so (flags & 3) != 2 holds exactly when i is odd. For
		// example, i = 0 gives 2 and fails, while i = 1 gives 3 and passes.
		int flags = i | 2;
		SearchViewModel searchViewModel2;
		if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
			composerImpl.startDefaults();
			// The passed model is kept only when bit 1 of i is set and the second check fails. i =
			// 0 always takes the resolving branch.
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
				searchViewModel2 = searchViewModel;
			} else {
				composerImpl.startReplaceGroup(1890788296);
				ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
				// No model can be resolved without a store owner, so this fails at once with
				// IllegalStateException.
				if (viewModelStoreOwner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				ViewModelProvider.Factory defaultViewModelProviderFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composerImpl, 0);
				composerImpl.startReplaceGroup(1729797275);
				// Creation extras come from the owner only when it is a HasDefaultViewModelProviderFactory.
				// Any other owner gets CreationExtras.Empty.
				CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
				ViewModel viewModel = ViewModelKt.viewModel(SearchViewModel.class, viewModelStoreOwner, null, defaultViewModelProviderFactory, creationExtras, composerImpl, 0, 0);
				composerImpl.endReplaceGroup();
				composerImpl.endReplaceGroup();
				searchViewModel2 = (SearchViewModel) viewModel;
			}
			composerImpl.endDefaults();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-754444265, flags, -1, "ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreen (HomeFavoriteSearchScreen.kt:23)");
			}
			NavController navController = composerImpl.consume(AppSettingsOpener.cache);
			TrackingService trackingService = composerImpl.consume(TrackingServiceProviderKt.getLocalTrackingService());
			Object scopeValue = composerImpl.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			// A scope is created only when the read value is the empty marker. Otherwise the value
			// read is used as the scope.
			if (scopeValue == empty) {
				scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
				composerImpl.updateRememberedValue(scopeValue);
			}
			CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
			MeteoContentId meteoContentId = MeteoContentId.SEARCH;
			NavBackStackEntry destination = navController.getCurrentBackStackEntry();
			// With no current destination the nav level is null and is passed on as is.
			MeteoNavLevel1 meteoNavLevel1 = destination != null ? ch.srf.meteo.navigation.MeteoNavigationKt.navLevel(destination.getDestination()) : null;
			boolean trackingChanged = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
			Object onToggleFavorite = composerImpl.rememberedValue();
			// Each handler below is rebuilt only when a checked value reports a change or the read
			// value is the empty marker. So each must capture exactly the values it checks, or it
			// keeps stale ones.
			if (trackingChanged || onToggleFavorite == empty) {
				// The trailing 0 and 1 choose which behavior each SearchTrackingListener gets.
				// Both capture the same scope and service.
				onToggleFavorite = new SearchTrackingListener(coroutineScope, trackingService, 0);
				composerImpl.updateRememberedValue(onToggleFavorite);
			}
			Function1 toggleFavoriteCallback = (Function1) onToggleFavorite;
			boolean trackingChanged2 = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService);
			Object trackingListener = composerImpl.rememberedValue();
			if (trackingChanged2 || trackingListener == empty) {
				trackingListener = new SearchTrackingListener(coroutineScope, trackingService, 1);
				composerImpl.updateRememberedValue(trackingListener);
			}
			ch.srf.meteo.tracking.TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, toggleFavoriteCallback, (Function1) trackingListener, composerImpl, 6);
			SearchState value = (SearchState) FlowExtKt.collectAsStateWithLifecycle(searchViewModel2.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, composerImpl, 0, 7).getValue();
			String value2 = (String) ((MutableState) searchViewModel2.getSearchText()).getValue();
			FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
			boolean viewModelChanged = composerImpl.changed(searchViewModel2);
			Object onQueryChange = composerImpl.rememberedValue();
			if (viewModelChanged || onQueryChange == empty) {
				// Query changes go to onSearchQueryChange on the model. The name and signature
				// strings must match that method.
				onQueryChange = new SearchTextChangeFunction(1, searchViewModel2, SearchViewModel.class, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0);
				composerImpl.updateRememberedValue(onQueryChange);
			}
			Object queryChangeFunction = onQueryChange;
			boolean viewModelChanged2 = composerImpl.changed(searchViewModel2);
			Object onClear = composerImpl.rememberedValue();
			if (viewModelChanged2 || onClear == empty) {
				ClearSearchTextFunction clearReference = new ClearSearchTextFunction(0, searchViewModel2, SearchViewModel.class, "onClearClick", "onClearClick()V", 0);
				composerImpl.updateRememberedValue(clearReference);
				onClear = clearReference;
			}
			Object clearFunction = onClear;
			boolean viewModelChanged3 = composerImpl.changed(searchViewModel2);
			Object onStar = composerImpl.rememberedValue();
			if (viewModelChanged3 || onStar == empty) {
				// This reference and the next both target onStarClick, so the two star callbacks
				// behave the same.
				FavoriteStarClickFunction starReference = new FavoriteStarClickFunction(1, searchViewModel2, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composerImpl.updateRememberedValue(starReference);
				onStar = starReference;
			}
			Object starFunction = onStar;
			boolean viewModelChanged4 = composerImpl.changed(searchViewModel2);
			Object onItemStar = composerImpl.rememberedValue();
			if (viewModelChanged4 || onItemStar == empty) {
				SearchResultStarClickFunction itemStarReference = new SearchResultStarClickFunction(1, searchViewModel2, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composerImpl.updateRememberedValue(itemStarReference);
				onItemStar = itemStarReference;
			}
			Object itemStarFunction = onItemStar;
			// These casts need the references to also implement the callback interfaces. If they
			// do not, a ClassCastException is thrown.
			Function1 connectionCallback = (Function1) queryChangeFunction;
			Function0 actionCallback = (Function0) clearFunction;
			Function1 connectionCallback2 = (Function1) itemStarFunction;
			Function1 connectionCallback3 = (Function1) starFunction;
			boolean navChanged = composerImpl.changed(navController);
			Object onFavoriteAction = composerImpl.rememberedValue();
			if (navChanged || onFavoriteAction == empty) {
				onFavoriteAction = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 6);
				composerImpl.updateRememberedValue(onFavoriteAction);
			}
			Function1 favoriteActionCallback = (Function1) onFavoriteAction;
			// The click handler captures scope, service and controller, so a change in any of the
			// three rebuilds it.
			boolean clickChanged = composerImpl.changed(coroutineScope) | composerImpl.changed(trackingService) | composerImpl.changed(navController);
			Object onClick = composerImpl.rememberedValue();
			if (clickChanged || onClick == empty) {
				onClick = new FavoriteSearchClickHandler(navController, trackingService, coroutineScope);
				composerImpl.updateRememberedValue(onClick);
			}
			ch.srf.meteo.feature.common.search.SearchComposablesKt.SearchScreen(value, value2, favoriteIconPosition, connectionCallback, actionCallback, connectionCallback2, connectionCallback3, favoriteActionCallback, (Function0) onClick, composerImpl, 384);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// When the body is skipped, the passed model is kept unchanged.
			composerImpl.skipToGroupEnd();
			searchViewModel2 = searchViewModel;
		}
		// The restart hook receives the model actually used, whether resolved or passed in,
		// together with the original i.
		ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new ch.srf.meteo.feature.favorites.search.SearchScreenContent(searchViewModel2, i, 1));
		}
	}
}
