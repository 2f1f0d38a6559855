/*
 * Builds the home screen by wiring the view model's flows, the app's media session and the
 * navigation controller into HomeScreenContent, with callbacks passed as small handler objects
 * whose kind number picks the behaviour. Home page tracking is collected at once, while a second
 * tracking collector and the video modal are composed only while the modal flag is true; a video
 * teaser click sets that flag and dismissing the modal clears it. Each resume refreshes the
 * locations, and the map style URL derived from the config's CMS host reaches all content through
 * a composition local.
 */
@file:JvmName("HomeScreenKt")

package ch.srf.meteo.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleEventEffect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.player.VideoModal
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.push.rememberPushPermissionState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.map.LocalMapStyleUrl
import ch.srf.meteo.feature.common.map.getMapStyleUrl
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.data.preferences.PreferenceDefaults
import ch.srf.android.location.Connect
import ch.srf.meteo.tracking.MeteoContentId
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.windowsize.LocalWindowSizeClass
import app.windowsize.isNotCompact
import ch.srf.meteo.navigation.HomeFavoriteSearchRoute
import ch.srf.meteo.navigation.HomeLocationSearchRoute
import ch.srf.meteo.navigation.LocalForecast
import ch.srf.meteo.navigation.BottomNavigationScrollReselection
import androidx.compose.foundation.rememberScrollState
import ch.srf.meteo.navigation.RainMapRoute
import ch.srf.meteo.navigation.navigateToUrn
import ch.srf.meteo.feature.favorites.FavoriteActionHandler
import ch.srf.meteo.feature.favorites.FavoriteDateHandler
import ch.srf.meteo.feature.favorites.NavigateAction
import kotlinx.coroutines.launch

/**
 * Defaults to a Hilt view model; callers may pass their own.
 */
@Composable
internal fun HomeScreen(
    onRequiredAppUpdateDismissed: () -> Unit,
    mainViewModel: MainViewModel,
    targetWarningTypeName: String?,
    savedStateHandle: SavedStateHandle,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val navController = LocalNavController.current
    val scope = rememberCoroutineScope()
    // Connect is called on each composition with the remembered permission state.
    val locationPermission = rememberLocationPermissionsState().also {
        viewModel.locationPermission.Connect(it)
    }
    val service = LocalTrackingService.current

    // Null when there is no current back stack entry; it is the level given to both tracking
    // collectors.
    val navLevel = navController.currentBackStackEntry?.destination?.navLevel()
    CollectTracking(
        contentId = MeteoContentId.HOME,
        level1 = navLevel,
        onPageView = remember(scope, service) {
            // Kinds 2 and 3 route the home page view and events to the at-start tracking calls;
            // remembered on scope and service so the handlers survive recomposition.
            HomeTrackingHandler(scope, service, 2)
        },
        onEvent = remember(scope, service) {
            HomeTrackingHandler(scope, service, 3)
        }
    )

    val pushPermission = rememberPushPermissionState()
    // Case-insensitive, so "warnings" also matches, and a null name gives false; this flag drives
    // both the location update and the days preview visibility.
    val isWarningsTargetTypeName = targetWarningTypeName.equals("Warnings", true)

    // ON_RESUME fires on every return to the screen, so the locations refresh each time, not only
    // on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Launched at once on the remembered scope: the places are updated.
        scope.launch { HomeScreen_updateLocations(isWarningsTargetTypeName, viewModel) }
    }

    val mapStyleUrl = getMapStyleUrl(viewModel.config.cmsHost)

    CompositionLocalProvider(
        LocalMapStyleUrl provides mapStyleUrl
    ) {
        // The content composable gets the view model's state here and the handlers; a tapped video
        // teaser plays in the home's player state, shown in the video modal.
        val locations by viewModel.maybeHomeLocations.collectAsStateWithLifecycle()
        val daysPreview by viewModel.appPreferences.collectAsStateWithLifecycle()
        val infoAlert by viewModel.infoAlert.collectAsStateWithLifecycle()
        val onboardingId by viewModel.activeOnboarding.collectAsStateWithLifecycle()
        val content by viewModel.contentState.collectAsStateWithLifecycle()
        val rainLayers by viewModel.rainLayersState.collectAsStateWithLifecycle()
        val mapTeasers by viewModel.teasers.collectAsStateWithLifecycle()
        val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
        val locationPushOnboarding by viewModel.locationPushOnboarding.collectAsStateWithLifecycle()
        // A missing window size class counts as not tablet, so the phone layout is the fallback.
        val isTablet = LocalWindowSizeClass.current?.isNotCompact == true
        // The app's audio session: an audio teaser plays in it.
        val mediaSession = mainViewModel.mediaSession.collectAsStateWithLifecycle()
        // Reselecting the home tab scrolls the content back to the top.
        val scrollState = rememberScrollState()
        BottomNavigationScrollReselection(mainViewModel, scrollState)
        // Saved across configuration changes and process recreation, so an open video modal stays
        // open.
        val videoModalVisible = rememberSaveable { mutableStateOf(false) }
        // The home's own video player state; the video teaser handler loads items into it and the
        // modal plays them.
        val playerState = rememberPlayerState(viewModel.videoPlayer, viewModel.videoPlaybackSettingsManager, true, accessibilityManager = viewModel.accessibilityManager)
        // Kind 2 handler, remembered on context and permission state and wrapped in a lambda at
        // the call site.
        val onLocationPermissionsClick = remember(context, locationPermission) { HomeActionHandler(context, locationPermission, 2) }
        // Positional arguments are the tablet flag, the refresh flag, its inverse, the
        // environment, and the days preview, which falls back to PreferenceDefaults when the
        // preference is null; some handlers here are built anew on each recomposition, the others
        // remembered on their captured values.
        HomeScreenContent(
            isTablet, isRefreshing, !isTablet, viewModel.preferredEnvironment, daysPreview ?: PreferenceDefaults.defaultDaysPreview,
            infoAlert, locations, rainLayers, mapTeasers, content, onboardingId,
            onOnboardingCta = HomeActionHandler3(navController, viewModel, 0),
            onOnboardingDismiss = HomeScreen_dismissOnboarding(viewModel),
            isOnboardingVisible = locationPushOnboarding,
            onDisableLocationPushOnboarding = viewModel::disableLocationPushOnboarding,
            isDaysPreviewVisible = isWarningsTargetTypeName,
            onSearchClick = { navController.navigate(HomeLocationSearchRoute.INSTANCE) },
            onPullToRefresh = HomeScreen_pullToRefresh(viewModel),
            onTodayClick = { navController.navigate(LocalForecast(it.value, null)) },
            onDateTimeClick = remember(navController) { FavoriteDateHandler(navController, 1) },
            onAddFavoriteClick = { navController.navigate(HomeFavoriteSearchRoute.INSTANCE) },
            onFavoriteAddedDialogDismiss = viewModel::onFavoriteAddedDialogDismiss,
            onRainTeaserClick = { navController.navigate(RainMapRoute.INSTANCE) },
            onMapTeaserClick = FavoriteActionHandler(navController, 3),
            onHeadlineTeaserClick = FavoriteActionHandler(navController, 4),
            onTagUpdate = remember(viewModel, context, pushPermission) { HomeEffectHandler(viewModel, context, pushPermission) },
            onArticleTeaserClick = { navController.navigateToUrn(it.urn) },
            onAudioTeaserClick = remember(viewModel, mediaSession) { HomeActionHandler3(viewModel, mediaSession) },
            onVideoTeaserClick = remember(playerState, viewModel, videoModalVisible) { HomeEffectHandler(playerState, viewModel, videoModalVisible) },
            onInfoAlertClose = HomeActionHandler3(onRequiredAppUpdateDismissed, viewModel, 2),
            onLocationPermissionsClick = { onLocationPermissionsClick.invoke() },
            onArbitraryPageReached = remember(scope, service) { HomeTrackingHandler(scope, service, 4) },
            // The link box: the image upload form (its page by the config's URN, titled by the
            // link, light, as the More tab opens it), and the background tab.
            onUploadClick = { navController.navigateToUrn(viewModel.config.imageUploadFormUrn, context.getString(R.string.home_info_uploader_title), false) },
            onDiscoverMoreClick = NavigateAction(navController, 5),
            savedStateHandle = savedStateHandle,
            onAddedFavoriteLocationIdChanged = viewModel::onAddedFavoriteLocationIdChanged,
            scrollState = scrollState,
            mediaSession = mediaSession.value,
            onFavoriteToggle = viewModel::onFavoriteToggle,
        )
        // The video tracking and the modal exist only while the flag is true, so hiding the modal
        // also removes that tracking collector.
        if (videoModalVisible.value) {
            // Kinds 0 and 1 send the video page view and events.
            CollectTracking(
                contentId = MeteoContentId.VIDEO_PLAYER,
                level1 = navLevel,
                onPageView = remember(scope, service) { HomeTrackingHandler(scope, service, 0) },
                onEvent = remember(scope, service) { HomeTrackingHandler(scope, service, 1) },
            )
            // Closing clears the player and hides the modal.
            val onVideoModalDismiss = remember(playerState, videoModalVisible) { HomeActionHandler(playerState, videoModalVisible, 1) }
            // Dismissal goes through the remembered kind 1 handler; the modal shares the tracking
            // service and CMS host with the page.
            VideoModal(playerState, allowFullscreen = true, onDismiss = { onVideoModalDismiss.invoke() }, trackingService = service, cmsHost = viewModel.config.cmsHost)
        }
    }
}
