package ch.srf.meteo.feature.home

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.data.source.config.InfoAlert
import ch.srf.meteo.HandleSavedStateWithFavoriteAdded
import ch.srf.android.teaser.model.Teaser
import ch.srf.meteo.data.headline.HeadlineItem
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.ScrollPageProgress
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.home.locations.LocationActionCallback
import ch.srf.meteo.feature.home.locations.PagerContent
import app.util3.AddedFavoriteBottomSheet
import app.weather.WeatherLocationInfo
import push.PushTagUpdate
import java.time.LocalDateTime
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import app.weather.LocationId

// The home screen's body, shown by HomeScreenContent (HomeScreenComposables.kt). A tap on a place's
// page calls onTodayClick with its id. The body: the info overlay, then the pull-to-refresh content
// with the places' pager, the map teasers and the teaser groups (HomeTeasers).

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeScreenBody(
    isDaysPreviewVisible: Boolean,
    infoAlert: InfoAlert?,
    onInfoAlertClose: (InfoAlert) -> Unit,
    onboardingId: OnboardingId?,
    onOnboardingCta: (OnboardingId) -> Unit,
    onOnboardingDismiss: (OnboardingId) -> Unit,
    isOnboardingVisible: Boolean,
    onDisableLocationPushOnboarding: () -> Unit,
    isCompact: Boolean,
    onPullToRefresh: () -> Unit,
    isTablet: Boolean,
    scrollState: ScrollState?,
    onArbitraryPageReached: (page: Int) -> Unit,
    rainMapTeaserData: HomeSectionState,
    mapTeasers: HomeMapTeasers?,
    isRefreshing: Boolean,
    onRainTeaserClick: () -> Unit,
    onMapTeaserClick: (MapTeaser) -> Unit,
    locations: HomeLocations?,
    onTodayClick: (LocationId) -> Unit,
    onDateTimeClick: (WeatherLocationInfo, LocalDateTime?) -> Unit,
    onAddFavoriteClick: () -> Unit,
    onTagUpdate: (PushTagUpdate) -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    context: Context,
    coroutineScope: CoroutineScope,
    onLocationPermissionsClick: () -> Unit,
    savedStateHandle: SavedStateHandle,
    onAddedFavoriteLocationIdChanged: (String) -> Unit,
    daysPreviewSetting: DaysPreviewSetting,
    snackbarHostState: SnackbarHostState,
    teaserData: HomeDialogState,
    isLargeScreen: Boolean,
    onHeadlineTeaserClick: (HeadlineItem) -> Unit,
    onArticleTeaserClick: (Teaser.Article) -> Unit,
    onAudioTeaserClick: (Teaser.Audio) -> Unit,
    onVideoTeaserClick: (Teaser.Video) -> Unit,
    mediaSession: PillarboxMediaController?,
    padding: PaddingValues,
    onUploadClick: () -> Unit,
    onDiscoverMoreClick: () -> Unit,
    onFavoriteToggle: (WeatherLocationInfo, Boolean) -> Unit,
) {
    savedStateHandle.HandleSavedStateWithFavoriteAdded(onAddedFavoriteLocationIdChanged)
    Box(modifier = Modifier.padding(padding).fillMaxSize()) {
        InfoOverlay(isOnboardingVisible, infoAlert, onInfoAlertClose, onboardingId, onOnboardingDismiss, onOnboardingCta)
        // The location push onboarding's permission rationales while it runs.
        if (isOnboardingVisible) LocationPushOnboardingScreen(onDisableLocationPushOnboarding)
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onPullToRefresh) {
            val scroll = scrollState ?: rememberScrollState()
            // Each screen height scrolled down is tracked as a page reached.
            ScrollPageProgress(scroll, onArbitraryPageReached)
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scroll)) {
                if (locations != null) {
                    val favorites = ArrayList(locations.favoriteLocations.filterIsInstance<HomeWeatherLocation>())
                    // The current location's page, one page a place, the add page. A new initial page
                    // (home set to open on the favourites, as adding one without the location
                    // permission does) makes a new pager state.
                    val pagerState = key(locations.initialPage) { rememberPagerState(initialPage = locations.initialPage) { favorites.size + 2 } }
                    HorizontalPager(pagerState) { page ->
                        PagerContent(
                            pagerState, locations.currentLocation, onLocationPermissionsClick, onTodayClick, onFavoriteToggle,
                            locations.daysPreviewSetting, favorites, onAddFavoriteClick,
                        )(this, page)
                    }
                    // The added favourite's sheet offers its warning pushes while its alert is unhandled.
                    (locations.addedFavoriteStatus as? AlertableUnhandled)?.let { status ->
                        AddedFavoriteBottomSheet(
                            status.locationName.value, LocationActionCallback({ onTagUpdate(it as PushTagUpdate) }, status, 0), onFavoriteAddedDialogDismiss,
                        )
                    }
                }
                // The rain map tile and the map teasers, then the links.
                HomeMapTeasers(rainMapTeaserData, mapTeasers, isCompact, isLargeScreen, onRainTeaserClick, onMapTeaserClick)
                // The teaser groups once loaded; a tap goes to the teaser's handler.
                (teaserData as? HomeContent)?.let { content ->
                    HomeTeasers(content.teaserCollections.filterNotNull(), onArticleTeaserClick, onAudioTeaserClick, onVideoTeaserClick, mediaSession)
                }
                LinkBox(onUploadClick, onDiscoverMoreClick)
            }
        }
    }
}

/** The onboarding prompt of [id]: its text, a button that follows it and one that dismisses it. */
@Composable
internal fun OnboardingOverlay(
    id: OnboardingId,
    onDismiss: (OnboardingId) -> Unit,
    onCta: (OnboardingId) -> Unit,
) {
    val text = when (id) {
        OnboardingId.HOME_SETTING -> R.string.home_onboarding_home_setting
        OnboardingId.LOCATION_PUSHES -> R.string.home_onboarding_location_pushes
        OnboardingId.FAVORITES_ON_MAPS -> R.string.home_onboarding_favorites_on_maps
    }
    AlertDialog(
        onDismissRequest = { onDismiss(id) },
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = { onCta(id) }) { Text(stringResource(R.string.home_onboarding_cta)) } },
        dismissButton = { TextButton(onClick = { onDismiss(id) }) { Text(stringResource(R.string.home_onboarding_dismiss)) } },
    )
}
