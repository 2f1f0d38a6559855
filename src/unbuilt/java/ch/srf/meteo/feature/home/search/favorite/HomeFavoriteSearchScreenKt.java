package ch.srf.meteo.feature.home.search.favorite;

import app.viewmodel.DelegatingViewModelFactory;

import app.util.JsonUtils;

import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;

import injection.ViewModelResolver;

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
import ch.srf.meteo.feature.common.search.SearchState;
import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.navigation.AppSettingsOpener;
import ch.srf.meteo.tracking.MeteoContentId;

import reflect.GeneratorFunction;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class HomeFavoriteSearchScreenKt {
	public static final void HomeFavoriteSearchScreen(SearchViewModel searchViewModel, k_2 composer, int i) {
		o_2 composerImpl = (o_2) composer;
		composerImpl.W(-754444265);
		// Bit 2 is always set in flags, so (flags & 3) != 2 holds exactly when i is odd. For
		// example, i = 0 gives 2 and fails, while i = 1 gives 3 and passes.
		int flags = i | 2;
		SearchViewModel searchViewModel2;
		if (composerImpl.K(flags & 1, (flags & 3) != 2)) {
			composerImpl.P();
			// The passed model is kept only when bit 1 of i is set and the second check fails. i =
			// 0 always takes the resolving branch.
			if ((i & 1) != 0 && !composerImpl.w()) {
				composerImpl.N();
				searchViewModel2 = searchViewModel;
			} else {
				composerImpl.V(1890788296);
				g0_2 viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.a_2.a(composerImpl);
				// No model can be resolved without a store owner, so this fails at once with
				// IllegalStateException.
				if (viewModelStoreOwner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
				}
				DelegatingViewModelFactory defaultViewModelProviderFactory = JsonUtils.viewModelFactory(viewModelStoreOwner, composerImpl);
				composerImpl.V(1729797275);
				// Creation extras come from the owner only when it is an l_2. Any other owner gets
				// EmptyViewModelExtras.
				ViewModelExtras creationExtras = viewModelStoreOwner instanceof l_2 ? ((l_2) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
				a0_2 viewModel = ViewModelResolver.resolve(SearchViewModel.class, viewModelStoreOwner, defaultViewModelProviderFactory, creationExtras, composerImpl);
				composerImpl.p(false);
				composerImpl.p(false);
				searchViewModel2 = (SearchViewModel) viewModel;
			}
			composerImpl.q();
			if (p_2.g()) {
				p_2.k("ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreen (HomeFavoriteSearchScreen.kt:23)");
			}
			androidx.navigation.o_2 navController = (androidx.navigation.o_2) composerImpl.k(AppSettingsOpener.cache);
			TrackingService trackingService = (TrackingService) composerImpl.k(TrackingServiceProviderKt.getLocalTrackingService());
			Object scopeValue = composerImpl.H();
			V_2 empty = j_2.a;
			// A scope is created only when the read value is the empty marker. Otherwise the value
			// read is used as the scope.
			if (scopeValue == empty) {
				scopeValue = androidx.compose.runtime.c_2.o(EmptyCoroutineContext.INSTANCE, composerImpl);
				composerImpl.f0(scopeValue);
			}
			CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
			MeteoContentId meteoContentId = MeteoContentId.SEARCH;
			x_2 destination = navController.h();
			// With no current destination the nav level is null and is passed on as is.
			MeteoNavLevel1 meteoNavLevel1 = destination != null ? ch.srf.meteo.navigation.MeteoNavigationKt.navLevel(destination) : null;
			boolean trackingChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
			Object onToggleFavorite = composerImpl.H();
			// Each handler below is rebuilt only when a checked value reports a change or the read
			// value is the empty marker. So each must capture exactly the values it checks, or it
			// keeps stale ones.
			if (trackingChanged || onToggleFavorite == empty) {
				// The trailing 0 and 1 choose which behavior each SearchTrackingListener gets.
				// Both capture the same scope and service.
				onToggleFavorite = new SearchTrackingListener(coroutineScope, trackingService, 0);
				composerImpl.f0(onToggleFavorite);
			}
			kotlin.jvm.functions.Function1 toggleFavoriteCallback = (kotlin.jvm.functions.Function1) onToggleFavorite;
			boolean trackingChanged2 = composerImpl.i(coroutineScope) | composerImpl.i(trackingService);
			Object trackingListener = composerImpl.H();
			if (trackingChanged2 || trackingListener == empty) {
				trackingListener = new SearchTrackingListener(coroutineScope, trackingService, 1);
				composerImpl.f0(trackingListener);
			}
			ch.srf.meteo.tracking.TrackingComposables.CollectTracking(meteoContentId, meteoNavLevel1, toggleFavoriteCallback, (kotlin.jvm.functions.Function1) trackingListener, composerImpl, 6);
			SearchState value = (SearchState) androidx.lifecycle.compose.a_2.f(searchViewModel2.uiState, composerImpl).getValue();
			String value2 = (String) ((J0_2) searchViewModel2.searchQuery).getValue();
			FavoriteIconPosition favoriteIconPosition = FavoriteIconPosition.Start;
			boolean viewModelChanged = composerImpl.i(searchViewModel2);
			Object onQueryChange = composerImpl.H();
			if (viewModelChanged || onQueryChange == empty) {
				// Query changes go to onSearchQueryChange on the model. The name and signature
				// strings must match that method.
				onQueryChange = new HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$3$1(1, searchViewModel2, SearchViewModel.class, "onSearchQueryChange", "onSearchQueryChange(Ljava/lang/String;)V", 0);
				composerImpl.f0(onQueryChange);
			}
			GeneratorFunction queryChangeFunction = (GeneratorFunction) onQueryChange;
			boolean viewModelChanged2 = composerImpl.i(searchViewModel2);
			Object onClear = composerImpl.H();
			if (viewModelChanged2 || onClear == empty) {
				HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$4$1 clearReference = new HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$4$1(0, searchViewModel2, SearchViewModel.class, "onClearClick", "onClearClick()V", 0);
				composerImpl.f0(clearReference);
				onClear = clearReference;
			}
			GeneratorFunction clearFunction = (GeneratorFunction) onClear;
			boolean viewModelChanged3 = composerImpl.i(searchViewModel2);
			Object onStar = composerImpl.H();
			if (viewModelChanged3 || onStar == empty) {
				// This reference and the next both target onStarClick, so the two star callbacks
				// behave the same.
				HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$5$1 starReference = new HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$5$1(1, searchViewModel2, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composerImpl.f0(starReference);
				onStar = starReference;
			}
			GeneratorFunction starFunction = (GeneratorFunction) onStar;
			boolean viewModelChanged4 = composerImpl.i(searchViewModel2);
			Object onItemStar = composerImpl.H();
			if (viewModelChanged4 || onItemStar == empty) {
				HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$6$1 itemStarReference = new HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$6$1(1, searchViewModel2, SearchViewModel.class, "onStarClick", "onStarClick(Lch/srf/meteo/data/location/model/SearchItem;)V", 0);
				composerImpl.f0(itemStarReference);
				onItemStar = itemStarReference;
			}
			GeneratorFunction itemStarFunction = (GeneratorFunction) onItemStar;
			// These casts need the references to also implement the callback interfaces. If they
			// do not, a ClassCastException is thrown.
			kotlin.jvm.functions.Function1 connectionCallback = (kotlin.jvm.functions.Function1) queryChangeFunction;
			kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) clearFunction;
			kotlin.jvm.functions.Function1 connectionCallback2 = (kotlin.jvm.functions.Function1) itemStarFunction;
			kotlin.jvm.functions.Function1 connectionCallback3 = (kotlin.jvm.functions.Function1) starFunction;
			boolean navChanged = composerImpl.i(navController);
			Object onFavoriteAction = composerImpl.H();
			if (navChanged || onFavoriteAction == empty) {
				onFavoriteAction = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 6);
				composerImpl.f0(onFavoriteAction);
			}
			kotlin.jvm.functions.Function1 favoriteActionCallback = (kotlin.jvm.functions.Function1) onFavoriteAction;
			// The click handler captures scope, service and controller, so a change in any of the
			// three rebuilds it.
			boolean clickChanged = composerImpl.i(coroutineScope) | composerImpl.i(trackingService) | composerImpl.i(navController);
			Object onClick = composerImpl.H();
			if (clickChanged || onClick == empty) {
				onClick = new FavoriteSearchClickHandler(navController, trackingService, coroutineScope);
				composerImpl.f0(onClick);
			}
			ch.srf.meteo.feature.common.search.SearchComposablesKt.SearchScreen(value, value2, favoriteIconPosition, connectionCallback, actionCallback, connectionCallback2, connectionCallback3, favoriteActionCallback, (kotlin.jvm.functions.Function0) onClick, composerImpl, 384);
			if (p_2.g()) {
				p_2.j();
			}
		} else {
			// When the body is skipped, the passed model is kept unchanged.
			composerImpl.N();
			searchViewModel2 = searchViewModel;
		}
		// The restart hook receives the model actually used, whether resolved or passed in,
		// together with the original i.
		s0 restartScope = composerImpl.r();
		if (restartScope != null) {
			restartScope.d = new ch.srf.meteo.feature.favorites.search.SearchScreenRestarter(searchViewModel2, i, 1);
		}
	}
}
