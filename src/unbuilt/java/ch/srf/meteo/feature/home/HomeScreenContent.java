/*
 * Draws the home screen body. On each pass it turns the view model's flows into observed states,
 * builds or reuses one callback object per user action, and hands everything to
 * HomeScreenComposables.HomeScreenContent. The constructor captures the view models, coroutine
 * scope, navigation controller, context, permission holders and tracking service once, and the
 * callbacks built here share them. Each callback lives in its own composer slot and is rebuilt
 * only when one of its captured inputs reports a change or the slot is still empty. While the
 * saved video-modal flag is true, it also sets up video-player tracking and shows the video modal.
 */
package ch.srf.meteo.feature.home;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.O0_2;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;
import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.android.player.PillarboxPlayerState;
import ch.srf.android.player.PillarboxPlayerStateKt;
import ch.srf.android.player.VideoModalKt;
import ch.srf.android.player.VideoPlaybackSettingsManager;
import ch.srf.android.push.PushPermissionsState;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;
import ch.srf.meteo.navigation.MeteoNavLevel1;
import ch.srf.meteo.tracking.MeteoContentId;

import java.time.Clock;

import kotlin.time.DurationUnit;

/**
 * All fields are final and set only by the constructor; invoke reads them on every pass.
 */
public final class HomeScreenContent implements kotlin.jvm.functions.Function2 {
	public final HomeViewModel viewModel;
	public final ch.srf.meteo.MainViewModel meteoStore;
	public final kotlinx.coroutines.CoroutineScope scope;
	public final androidx.navigation.o_2 navController;
	public final boolean expanded;
	public final Context context;
	public final PushPermissionsState pushPermissions;
	public final kotlin.jvm.functions.Function0 onPermissionGranted;
	public final ch.srf.android.location.LocationPermissionHolder locationPermission;
	public final TrackingService trackingService;
	public final androidx.lifecycle.S_2 lifecycleOwner;

	public HomeScreenContent(
			HomeViewModel viewModel,
			ch.srf.meteo.MainViewModel meteoStore,
			kotlinx.coroutines.CoroutineScope scope,
			androidx.navigation.o_2 navController,
			boolean expanded,
			Context context,
			PushPermissionsState pushPermissions,
			kotlin.jvm.functions.Function0 onPermissionGranted,
			ch.srf.android.location.LocationPermissionHolder locationPermission,
			TrackingService trackingService,
			androidx.lifecycle.S_2 lifecycleOwner) {
		this.viewModel = viewModel;
		this.meteoStore = meteoStore;
		this.scope = scope;
		this.navController = navController;
		this.expanded = expanded;
		this.context = context;
		this.pushPermissions = pushPermissions;
		this.onPermissionGranted = onPermissionGranted;
		this.locationPermission = locationPermission;
		this.trackingService = trackingService;
		this.lifecycleOwner = lifecycleOwner;
	}

	/**
	 * The second argument must be a boxed Integer change mask, or the cast below throws.
	 */
	@Override
	public final Object invoke(Object o1, Object o2) {
		androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) o1;
		int changed = (Integer) o2;
		// Only the low two bits decide: a mask of 2 gives shouldCompose false, and 0, 1 or 3 give
		// true. forceFlag keeps bit 0 alone, so 3 gives 1 and 2 gives 0.
		boolean shouldCompose = (changed & 3) != 2;
		int forceFlag = changed & 1;
		androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) composerParam;
		// When K returns false, none of the state reads, callbacks or UI below run, and only N()
		// is called on the composer.
		if (composer.K(forceFlag, shouldCompose)) {
			// This trace start and the p_2.j() call at the end sit behind the same p_2.g() check.
			if (androidx.compose.runtime.p_2.g()) {
				androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.HomeScreen.<anonymous> (HomeScreen.kt:90)");
			}
			HomeViewModel vm = viewModel;
			// Each view-model flow becomes a state object that is read further down with
			// getValue(). The casts at those reads assume the element types (Boolean,
			// HomeSectionState, OnboardingId and so on).
			O0_2 mapIfActive$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.mapIfActive, composer);
			// isRefreshing uses the d variant with an explicit Boolean.FALSE start value, unlike
			// the f calls around it.
			O0_2 isRefreshing$delegate = androidx.lifecycle.compose.FlowExtKt.d(vm.isRefreshing, Boolean.FALSE, composer, 48);
			O0_2 settings$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.settings, composer);
			O0_2 lastAlert$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.lastAlert, composer);
			O0_2 maybeHomeLocations$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.maybeHomeLocations, composer);
			O0_2 daysPreviewSetting$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.daysPreviewSetting, composer);
			O0_2 mapTeasers$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.mapTeasers, composer);
			O0_2 layoutState$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.layoutState, composer);
			O0_2 dialogState$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.dialogState, composer);
			O0_2 onboardingState$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.onboardingState, composer);
			O0_2 locationPushOnboarding$delegate = androidx.lifecycle.compose.FlowExtKt.f(vm.locationPushOnboarding, composer);
			// autoReloadTimeout is a function on the view model, and it is invoked again on every
			// composing pass to obtain the flow.
			kotlinx.coroutines.flow.Flow autoReloadTimeoutFlow = vm.autoReloadTimeout.invoke();
			int durationInit = jb.a_2.d;
			// The (30, MINUTES) value is wrapped in jb.a_2 and given to FlowExtKt.d together with
			// the timeout flow. expiredDuration below reads field a of whatever jb.a_2 that state
			// holds.
			long autoReloadTimeout = I5.j_2.v(30, DurationUnit.MINUTES);
			O0_2 expired$delegate = androidx.lifecycle.compose.FlowExtKt.d(autoReloadTimeoutFlow, new jb.a_2(autoReloadTimeout), composer, 0);
			// Resolved from a resource id on every pass. The text becomes the string argument of
			// showAllClicked and is one of its cache inputs, so a changed text rebuilds that
			// handler.
			String favoriteAddedName = L5.a_2.w(composer, 2131886746);
			androidx.compose.foundation.Z_2 scrollState = androidx.compose.foundation.g_2.u(composer);
			Object[] videoModalVisible$args = new Object[0];
			// The PipDefaultsProvider(16) factory is built only while the slot holds the empty
			// marker and is then stored, so later passes hand the same factory to
			// RememberSaveableKt.c.
			Object videoModalVisible$cacheSlot = composer.H();
			androidx.compose.runtime.V_2 emptyMarker = androidx.compose.runtime.j_2.a;
			if (videoModalVisible$cacheSlot == emptyMarker) {
				videoModalVisible$cacheSlot = new ch.srf.android.player.pip.PipDefaultsProvider(16);
				composer.f0(videoModalVisible$cacheSlot);
			}
			// The empty args array gives this saved state no keys. The playerStateAction handler
			// and the modal's dismiss handler are both given this flag, and its Boolean value at
			// the bottom decides whether the video modal branch runs.
			androidx.compose.runtime.MutableState videoModalVisible = (androidx.compose.runtime.MutableState) androidx.compose.runtime.saveable.RememberSaveableKt.c(videoModalVisible$args, null, (kotlin.jvm.functions.Function0) videoModalVisible$cacheSlot, composer, 0, 6);
			ch.alririo.pillarbox.player.c_2 videoPlayer = vm.videoPlayer;
			AccessibilityManager accessibilityManager = vm.accessibilityManager;
			// The view model's player, playback settings manager and accessibility manager feed
			// rememberPlayerState. The resulting playerState is shared by playerStateAction,
			// VideoModal and the dismiss handler.
			PillarboxPlayerState playerState = PillarboxPlayerStateKt.rememberPlayerState(videoPlayer, vm.videoPlaybackSettingsManager, true, null, 0, false, false, false, null, accessibilityManager, composer,
					VideoPlaybackSettingsManager.$stable << 3 | 0x180, 504);
			ch.srf.meteo.MainViewModel mainViewModel = meteoStore;
			// The session for the duo teasers comes from the main view model's
			// selectedComposition, not from HomeViewModel. The same state object is also a cache
			// input of sessionAction.
			O0_2 selectedComposition$delegate = androidx.lifecycle.compose.FlowExtKt.f(mainViewModel.selectedComposition, composer);
			// Example: if the expiry state still holds the jb.a_2 built from 30 minutes, that
			// value's a field goes straight to showExpirationEffect as the duration.
			long expiredDuration = ((jb.a_2) expired$delegate.getValue()).a;
			// active and activeForContent read the same mapIfActive state. Because the value is
			// unboxed, a null value from the flow would throw NullPointerException here.
			boolean active = (Boolean) mapIfActive$delegate.getValue();
			Clock clock = vm.clock;
			kotlinx.coroutines.CoroutineScope coroutineScope = scope;
			// The scroll state is checked with g, while the scope and the view model are checked
			// with i. The checks are joined with | rather than ||, so each one runs on every pass
			// even after an earlier one reports a change.
			boolean onExpired$args = composer.i(coroutineScope) | composer.g(scrollState) | composer.i(vm);
			Object onExpired$cacheSlot = composer.H();
			// This pattern is used for every callback below. The object from H() is reused unless
			// a captured input changed or the slot still holds the empty marker; only then is a
			// new handler built and written back with f0, so unchanged passes keep the same
			// instance.
			if (onExpired$args || onExpired$cacheSlot == emptyMarker) {
				// With kind 0, invoking this handler passes a HomeScreen coroutine body holding
				// this scroll state and view model to BuildersKt.A on coroutineScope.
				onExpired$cacheSlot = new HomeActionHandler2(coroutineScope, scrollState, vm, 0);
				composer.f0(onExpired$cacheSlot);
			}
			// The expiry effect receives the timeout duration, the mapIfActive flag, the view
			// model's clock and the onExpired handler.
			expiry.AppUtils.showExpirationEffect(expiredDuration, active, clock, null, (kotlin.jvm.functions.Function0) onExpired$cacheSlot, composer, 0);
			// This scrollState instance is the same one later passed to the content and captured
			// by the onExpired handler.
			ch.srf.meteo.navigation.MeteoNavigationKt.BottomNavigationScrollReselection(mainViewModel, scrollState, composer, 0);
			boolean activeForContent = (Boolean) mapIfActive$delegate.getValue();
			boolean refreshing = (Boolean) isRefreshing$delegate.getValue();
			boolean settings = (Boolean) settings$delegate.getValue();
			HomeSectionState sectionState = (HomeSectionState) layoutState$delegate.getValue();
			HomeMapTeasers mapTeasers = (HomeMapTeasers) mapTeasers$delegate.getValue();
			HomeDialogState dialogState = (HomeDialogState) dialogState$delegate.getValue();
			OnboardingId onboardingId = (OnboardingId) onboardingState$delegate.getValue();
			boolean onOnboardingDismiss$args = composer.i(vm);
			Object onOnboardingDismiss$cacheSlot = composer.H();
			if (onOnboardingDismiss$args || onOnboardingDismiss$cacheSlot == emptyMarker) {
				// The leading 1 matches the single OnboardingId parameter in the signature string,
				// while the no-argument references below start with 0. The reference captures vm,
				// so a changed view model forces a new reference.
				onOnboardingDismiss$cacheSlot = new HomeScreenKt$HomeScreen$4$2$1(1, vm, HomeViewModel.class, "onOnboardingDismiss", "onOnboardingDismiss(Lch/srf/meteo/feature/welcomeonboarding/OnboardingId;)V", 0);
				composer.f0(onOnboardingDismiss$cacheSlot);
			}
			// These reference objects stay typed as fb.g_2 until just before the content call.
			fb.g_2 onOnboardingDismissFunction = (fb.g_2) onOnboardingDismiss$cacheSlot;
			boolean locationPushOnboarding = (Boolean) locationPushOnboarding$delegate.getValue();
			boolean onDisableLocationPush$args = composer.i(vm);
			Object onDisableLocationPush$cacheSlot = composer.H();
			if (onDisableLocationPush$args || onDisableLocationPush$cacheSlot == emptyMarker) {
				onDisableLocationPush$cacheSlot = new HomeScreenKt$HomeScreen$4$3$1(0, vm, HomeViewModel.class, "disableLocationPushOnboarding", "disableLocationPushOnboarding()V", 0);
				composer.f0(onDisableLocationPush$cacheSlot);
			}
			fb.g_2 onDisableLocationPushFunction = (fb.g_2) onDisableLocationPush$cacheSlot;
			CommonPreferences.SrfEnvironment srfEnvironment = vm.preferredEnvironment;
			InfoAlert infoAlert = (InfoAlert) lastAlert$delegate.getValue();
			HomeLocations locations = (HomeLocations) maybeHomeLocations$delegate.getValue();
			boolean onPullToRefresh$args = composer.i(vm);
			Object onPullToRefresh$cacheSlot = composer.H();
			if (onPullToRefresh$args || onPullToRefresh$cacheSlot == emptyMarker) {
				onPullToRefresh$cacheSlot = new HomeScreenKt$HomeScreen$4$4$1(0, vm, HomeViewModel.class, "onPullToRefresh", "onPullToRefresh()V", 0);
				composer.f0(onPullToRefresh$cacheSlot);
			}
			fb.g_2 onPullToRefreshFunction = (fb.g_2) onPullToRefresh$cacheSlot;
			boolean onFavoriteAddedDialogDismiss$args = composer.i(vm);
			Object onFavoriteAddedDialogDismiss$cacheSlot = composer.H();
			if (onFavoriteAddedDialogDismiss$args || onFavoriteAddedDialogDismiss$cacheSlot == emptyMarker) {
				onFavoriteAddedDialogDismiss$cacheSlot = new HomeScreenKt$HomeScreen$4$5$1(0, vm, HomeViewModel.class, "onFavoriteAddedDialogDismiss", "onFavoriteAddedDialogDismiss()V", 0);
				composer.f0(onFavoriteAddedDialogDismiss$cacheSlot);
			}
			fb.g_2 onFavoriteAddedDialogDismissFunction = (fb.g_2) onFavoriteAddedDialogDismiss$cacheSlot;
			DaysPreviewSetting daysPreviewSetting = (DaysPreviewSetting) daysPreviewSetting$delegate.getValue();
			ch.alririo.pillarbox.player.session.b_2 videoPlayerSession = (ch.alririo.pillarbox.player.session.b_2) selectedComposition$delegate.getValue();
			boolean onAddedFavoriteLocationIdChanged$args = composer.i(vm);
			Object onAddedFavoriteLocationIdChanged$cacheSlot = composer.H();
			if (onAddedFavoriteLocationIdChanged$args || onAddedFavoriteLocationIdChanged$cacheSlot == emptyMarker) {
				// The arity is 1 for the String parameter, and the method name in the string keeps
				// its suffix exactly as it appears in the signature.
				onAddedFavoriteLocationIdChanged$cacheSlot = new HomeScreenKt$HomeScreen$4$6$1(1, vm, HomeViewModel.class, "onAddedFavoriteLocationIdChanged", "onAddedFavoriteLocationIdChanged-__1eJ4U(Ljava/lang/String;)V", 0);
				composer.f0(onAddedFavoriteLocationIdChanged$cacheSlot);
			}
			fb.g_2 onAddedFavoriteLocationIdChangedFunction = (fb.g_2) onAddedFavoriteLocationIdChanged$cacheSlot;
			androidx.navigation.o_2 navController = this.navController;
			// Rebuilt when either the navigation controller or the view model changes, because
			// HomeActionHandler3 with kind 0 captures both.
			boolean onFavoriteSelected$args = composer.i(navController) | composer.i(vm);
			Object onFavoriteSelected$cacheSlot = composer.H();
			if (onFavoriteSelected$args || onFavoriteSelected$cacheSlot == emptyMarker) {
				onFavoriteSelected$cacheSlot = new HomeActionHandler3(navController, vm, 0);
				composer.f0(onFavoriteSelected$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onFavoriteSelected = (kotlin.jvm.functions.Function1) onFavoriteSelected$cacheSlot;
			// One-parameter references are cast to kotlin.jvm.functions.Function1 and no-parameter ones to kotlin.jvm.functions.Function0; keep
			// that pairing when adding references.
			kotlin.jvm.functions.Function1 onOnboardingDismiss = (kotlin.jvm.functions.Function1) onOnboardingDismissFunction;
			kotlin.jvm.functions.Function0 onDisableLocationPush = (kotlin.jvm.functions.Function0) onDisableLocationPushFunction;
			boolean editFavoritesAction$args = composer.i(navController);
			Object editFavoritesAction$cacheSlot = composer.H();
			if (editFavoritesAction$args || editFavoritesAction$cacheSlot == emptyMarker) {
				// The NavigateAction (kinds 2, 3, 4, 5) and FavoriteActionHandler (kinds 2, 3, 4,
				// 5) instances differ only by their kind number. They capture navController alone,
				// so a new view model does not rebuild them.
				editFavoritesAction$cacheSlot = new ch.srf.meteo.feature.favorites.NavigateAction(navController, 2);
				composer.f0(editFavoritesAction$cacheSlot);
			}
			kotlin.jvm.functions.Function0 editFavoritesAction = (kotlin.jvm.functions.Function0) editFavoritesAction$cacheSlot;
			kotlin.jvm.functions.Function0 onPullToRefresh = (kotlin.jvm.functions.Function0) onPullToRefreshFunction;
			boolean onFavoriteWithPerceptionSelected$args = composer.i(navController);
			Object onFavoriteWithPerceptionSelected$cacheSlot = composer.H();
			if (onFavoriteWithPerceptionSelected$args || onFavoriteWithPerceptionSelected$cacheSlot == emptyMarker) {
				onFavoriteWithPerceptionSelected$cacheSlot = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 2);
				composer.f0(onFavoriteWithPerceptionSelected$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onFavoriteWithPerceptionSelected = (kotlin.jvm.functions.Function1) onFavoriteWithPerceptionSelected$cacheSlot;
			boolean dateSelected$args = composer.i(navController);
			Object dateSelected$cacheSlot = composer.H();
			if (dateSelected$args || dateSelected$cacheSlot == emptyMarker) {
				// FavoriteDateHandler is the only two-argument callback here, so it is cast to
				// Function2. It also depends only on navController.
				dateSelected$cacheSlot = new ch.srf.meteo.feature.favorites.FavoriteDateHandler(navController, 1, (byte) 0);
				composer.f0(dateSelected$cacheSlot);
			}
			kotlin.jvm.functions.Function2 dateSelected = (kotlin.jvm.functions.Function2) dateSelected$cacheSlot;
			boolean onMapTeaserClick$args = composer.i(navController);
			Object onMapTeaserClick$cacheSlot = composer.H();
			if (onMapTeaserClick$args || onMapTeaserClick$cacheSlot == emptyMarker) {
				onMapTeaserClick$cacheSlot = new ch.srf.meteo.feature.favorites.NavigateAction(navController, 3);
				composer.f0(onMapTeaserClick$cacheSlot);
			}
			kotlin.jvm.functions.Function0 onMapTeaserClick = (kotlin.jvm.functions.Function0) onMapTeaserClick$cacheSlot;
			kotlin.jvm.functions.Function0 onFavoriteAddedDialogDismiss = (kotlin.jvm.functions.Function0) onFavoriteAddedDialogDismissFunction;
			boolean onTvProgramDateSlotForecastClick$args = composer.i(navController);
			Object onTvProgramDateSlotForecastClick$cacheSlot = composer.H();
			if (onTvProgramDateSlotForecastClick$args || onTvProgramDateSlotForecastClick$cacheSlot == emptyMarker) {
				onTvProgramDateSlotForecastClick$cacheSlot = new ch.srf.meteo.feature.favorites.NavigateAction(navController, 4);
				composer.f0(onTvProgramDateSlotForecastClick$cacheSlot);
			}
			kotlin.jvm.functions.Function0 onTvProgramDateSlotForecastClick = (kotlin.jvm.functions.Function0) onTvProgramDateSlotForecastClick$cacheSlot;
			boolean onFavoriteSlotClick$args = composer.i(navController);
			Object onFavoriteSlotClick$cacheSlot = composer.H();
			if (onFavoriteSlotClick$args || onFavoriteSlotClick$cacheSlot == emptyMarker) {
				onFavoriteSlotClick$cacheSlot = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 3);
				composer.f0(onFavoriteSlotClick$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onFavoriteSlotClick = (kotlin.jvm.functions.Function1) onFavoriteSlotClick$cacheSlot;
			boolean onTvProgramSlotClick$args = composer.i(navController);
			Object onTvProgramSlotClick$cacheSlot = composer.H();
			if (onTvProgramSlotClick$args || onTvProgramSlotClick$cacheSlot == emptyMarker) {
				onTvProgramSlotClick$cacheSlot = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 4);
				composer.f0(onTvProgramSlotClick$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onTvProgramSlotClick = (kotlin.jvm.functions.Function1) onTvProgramSlotClick$cacheSlot;
			// onLocationSlotClick depends on three inputs combined with |, so the view model,
			// context and push-permission checks each run on every pass.
			boolean viewModelChanged = composer.i(vm);
			Context context = this.context;
			boolean contextChanged = viewModelChanged | composer.i(context);
			PushPermissionsState pushPermissions = this.pushPermissions;
			boolean onLocationSlotClick$args = contextChanged | composer.i(pushPermissions);
			Object onLocationSlotClick$cacheSlot = composer.H();
			if (onLocationSlotClick$args || onLocationSlotClick$cacheSlot == emptyMarker) {
				// HomeEffectHandler is built through two constructors: this one with the view
				// model, context and push permissions, and one below with the player state, view
				// model and video-modal flag.
				onLocationSlotClick$cacheSlot = new HomeEffectHandler(vm, context, pushPermissions);
				composer.f0(onLocationSlotClick$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onLocationSlotClick = (kotlin.jvm.functions.Function1) onLocationSlotClick$cacheSlot;
			boolean onLocationSettingsClick$args = composer.i(navController);
			Object onLocationSettingsClick$cacheSlot = composer.H();
			if (onLocationSettingsClick$args || onLocationSettingsClick$cacheSlot == emptyMarker) {
				onLocationSettingsClick$cacheSlot = new ch.srf.meteo.feature.favorites.FavoriteActionHandler(navController, 5);
				composer.f0(onLocationSettingsClick$cacheSlot);
			}
			kotlin.jvm.functions.Function1 onLocationSettingsClick = (kotlin.jvm.functions.Function1) onLocationSettingsClick$cacheSlot;
			boolean sessionAction$args = composer.g(selectedComposition$delegate) | composer.i(vm);
			Object sessionAction$cacheSlot = composer.H();
			if (sessionAction$args || sessionAction$cacheSlot == emptyMarker) {
				// The selectedComposition state object itself is captured and checked here, not
				// the session value read from it earlier.
				sessionAction$cacheSlot = new HomeActionHandler3(vm, selectedComposition$delegate);
				composer.f0(sessionAction$cacheSlot);
			}
			kotlin.jvm.functions.Function1 sessionAction = (kotlin.jvm.functions.Function1) sessionAction$cacheSlot;
			boolean playerStateAction$args = composer.i(playerState) | composer.i(vm) | composer.g(videoModalVisible);
			Object playerStateAction$cacheSlot = composer.H();
			if (playerStateAction$args || playerStateAction$cacheSlot == emptyMarker) {
				playerStateAction$cacheSlot = new HomeEffectHandler(playerState, vm, videoModalVisible);
				composer.f0(playerStateAction$cacheSlot);
			}
			kotlin.jvm.functions.Function1 playerStateAction = (kotlin.jvm.functions.Function1) playerStateAction$cacheSlot;
			kotlin.jvm.functions.Function0 onPermissionGranted = this.onPermissionGranted;
			// onPermissionGranted is checked with g and the view model with i, and both are
			// captured by HomeActionHandler3 with kind 2.
			boolean permissionAction$args = composer.g(onPermissionGranted) | composer.i(vm);
			Object permissionAction$cacheSlot = composer.H();
			if (permissionAction$args || permissionAction$cacheSlot == emptyMarker) {
				permissionAction$cacheSlot = new HomeActionHandler3(onPermissionGranted, vm, 2);
				composer.f0(permissionAction$cacheSlot);
			}
			kotlin.jvm.functions.Function1 permissionAction = (kotlin.jvm.functions.Function1) permissionAction$cacheSlot;
			boolean contextChangedForLocation = composer.i(context);
			ch.srf.android.location.LocationPermissionHolder locationPermission = this.locationPermission;
			boolean locationPermissionAction$args = contextChangedForLocation | composer.i(locationPermission);
			Object locationPermissionAction$cacheSlot = composer.H();
			if (locationPermissionAction$args || locationPermissionAction$cacheSlot == emptyMarker) {
				// The context and the location permission holder are the only inputs of this
				// kind-2 HomeActionHandler.
				locationPermissionAction$cacheSlot = new HomeActionHandler(context, locationPermission, 2);
				composer.f0(locationPermissionAction$cacheSlot);
			}
			kotlin.jvm.functions.Function0 locationPermissionAction = (kotlin.jvm.functions.Function0) locationPermissionAction$cacheSlot;
			boolean scopeChanged = composer.i(coroutineScope);
			TrackingService trackingService = this.trackingService;
			boolean trackingAction$args = scopeChanged | composer.i(trackingService);
			Object trackingAction$cacheSlot = composer.H();
			if (trackingAction$args || trackingAction$cacheSlot == emptyMarker) {
				// Kind 4 of HomeTrackingHandler serves the content's tracking callback. Kinds 0
				// and 1 are built below, and only while the video modal is visible.
				trackingAction$cacheSlot = new HomeTrackingHandler(coroutineScope, trackingService, 4);
				composer.f0(trackingAction$cacheSlot);
			}
			kotlin.jvm.functions.Function1 trackingAction = (kotlin.jvm.functions.Function1) trackingAction$cacheSlot;
			boolean showAllClicked$args = composer.i(navController) | composer.i(vm) | composer.g(favoriteAddedName);
			Object showAllClicked$cacheSlot = composer.H();
			if (showAllClicked$args || showAllClicked$cacheSlot == emptyMarker) {
				// This constructor sets kind 3. On invoke the handler navigates with navController
				// to the URN from vm.urnProvider, passing favoriteAddedName as the string argument
				// and false as the last flag.
				showAllClicked$cacheSlot = new HomeActionHandler2(navController, vm, favoriteAddedName);
				composer.f0(showAllClicked$cacheSlot);
			}
			kotlin.jvm.functions.Function0 showAllClicked = (kotlin.jvm.functions.Function0) showAllClicked$cacheSlot;
			boolean searchAction$args = composer.i(navController);
			Object searchAction$cacheSlot = composer.H();
			if (searchAction$args || searchAction$cacheSlot == emptyMarker) {
				searchAction$cacheSlot = new ch.srf.meteo.feature.favorites.NavigateAction(navController, 5);
				composer.f0(searchAction$cacheSlot);
			}
			kotlin.jvm.functions.Function0 searchAction = (kotlin.jvm.functions.Function0) searchAction$cacheSlot;
			kotlin.jvm.functions.Function1 onAddedFavoriteLocationIdChanged = (kotlin.jvm.functions.Function1) onAddedFavoriteLocationIdChangedFunction;
			// Argument order must match the HomeScreenContent signature exactly. Many neighbouring
			// arguments share a type (kotlin.jvm.functions.Function0, kotlin.jvm.functions.Function1, boolean), so a swap still compiles but wires
			// the wrong callback.
			HomeScreenComposables.HomeScreenContent(
					activeForContent, refreshing, settings, srfEnvironment, daysPreviewSetting, infoAlert, locations, sectionState, mapTeasers, dialogState, onboardingId,
					onFavoriteSelected, onOnboardingDismiss, locationPushOnboarding, onDisableLocationPush, expanded, editFavoritesAction, onPullToRefresh, onFavoriteWithPerceptionSelected,
					dateSelected, onMapTeaserClick, onFavoriteAddedDialogDismiss, onTvProgramDateSlotForecastClick, onFavoriteSlotClick, onTvProgramSlotClick,
					onLocationSlotClick, onLocationSettingsClick, sessionAction, playerStateAction, permissionAction, locationPermissionAction,
					trackingAction, showAllClicked, searchAction, lifecycleOwner, onAddedFavoriteLocationIdChanged,
					scrollState, videoPlayerSession, composer, 0);
			// Every path through this if calls U exactly once, with a constant specific to the
			// branch, before the shared p(false), so the call sequence has the same shape
			// whichever branch runs.
			if ((Boolean) videoModalVisible.getValue()) {
				composer.U(137464004);
				// h() may return null; then navLevel is null, and CollectTracking receives a null
				// level together with VIDEO_PLAYER.
				androidx.navigation.x_2 currentNavEntry = navController.h();
				MeteoNavLevel1 navLevel = currentNavEntry != null ? ch.srf.meteo.navigation.MeteoNavigationKt.navLevel(currentNavEntry) : null;
				MeteoContentId navItem = MeteoContentId.VIDEO_PLAYER;
				boolean onTrackingStart$args = composer.i(coroutineScope) | composer.i(trackingService);
				Object onTrackingStart$cacheSlot = composer.H();
				if (onTrackingStart$args || onTrackingStart$cacheSlot == emptyMarker) {
					// The start and stop handlers share the scope and tracking service inputs but
					// differ by kind (0 and 1), so each keeps its own slot.
					onTrackingStart$cacheSlot = new HomeTrackingHandler(coroutineScope, trackingService, 0);
					composer.f0(onTrackingStart$cacheSlot);
				}
				kotlin.jvm.functions.Function1 onTrackingStart = (kotlin.jvm.functions.Function1) onTrackingStart$cacheSlot;
				boolean onTrackingStop$args = composer.i(coroutineScope) | composer.i(trackingService);
				Object onTrackingStop$cacheSlot = composer.H();
				if (onTrackingStop$args || onTrackingStop$cacheSlot == emptyMarker) {
					onTrackingStop$cacheSlot = new HomeTrackingHandler(coroutineScope, trackingService, 1);
					composer.f0(onTrackingStop$cacheSlot);
				}
				ch.srf.meteo.tracking.TrackingComposables.CollectTracking(navItem, navLevel, onTrackingStart, (kotlin.jvm.functions.Function1) onTrackingStop$cacheSlot, composer, 6);
				// The CMS host is read from the view model's config on every visible pass and
				// passed to VideoModal together with the tracking service.
				String cmsHost = vm.cmsConfig.getCmsHost();
				boolean onVideoModalDismiss$args = composer.i(playerState) | composer.g(videoModalVisible);
				Object onVideoModalDismiss$cacheSlot = composer.H();
				if (onVideoModalDismiss$args || onVideoModalDismiss$cacheSlot == emptyMarker) {
					// HomeActionHandler with kind 1 captures the player state and the video-modal
					// flag, the same pair checked when deciding whether to rebuild it.
					onVideoModalDismiss$cacheSlot = new HomeActionHandler(playerState, videoModalVisible, 1);
					composer.f0(onVideoModalDismiss$cacheSlot);
				}
				// VideoModal gets the same playerState that playerStateAction captured, and the
				// dismiss handler as its callback.
				VideoModalKt.VideoModal(playerState, false, true, false, null, null, (kotlin.jvm.functions.Function0) onVideoModalDismiss$cacheSlot, trackingService, cmsHost, composer, PillarboxPlayerState.$stable | 0x180, 58);
			} else {
				composer.U(126135426);
			}
			composer.p(false);
			if (androidx.compose.runtime.p_2.g()) {
				androidx.compose.runtime.p_2.j();
			}
		} else {
			// In this path no states are read and no slots are touched.
			composer.N();
		}
		return kotlin.Unit.INSTANCE;
	}
}
