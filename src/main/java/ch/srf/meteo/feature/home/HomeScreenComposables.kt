/*
 * Builds the home screen: HomeScreenContent wraps the body in a MeteoScaffold, and InfoOverlay
 * shows the remote info alert dialog and the onboarding overlay. HomeScreenContent only routes
 * state. It passes every parameter through to HomeScreenBody, adds a snackbar host state, the
 * Android context, a composition-scoped coroutine scope, a large-screen flag and the scaffold
 * padding, and renders nothing else itself. The JvmName annotation fixes the JVM facade class name
 * of these top-level functions to HomeScreenComposables.
 */
@file:JvmName("HomeScreenComposables")

package ch.srf.meteo.feature.home

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.data.source.config.InfoAlert
import ch.srf.android.ui.dialog.InfoDialogStyle
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.srf.android.teaser.model.Teaser
import ch.srf.meteo.data.headline.HeadlineItem
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import androidx.compose.ui.text.font.FontWeight
import ch.srf.android.ui.dialog.InfoDialog
import meteo.theme.MeteoTheme
import app.windowsize.LocalWindowSizeClass
import app.windowsize.isNotCompact

import java.time.LocalDateTime
import java.util.Date
import app.weather.LocationId
import app.weather.WeatherLocationInfo
import push.PushTagUpdate

/**
 * Stateless apart from the remembered snackbar host and coroutine scope, so all data and every
 * user action arrive through parameters and leave through the callbacks.
 */
@Composable
fun HomeScreenContent(
    isTablet: Boolean,
    isRefreshing: Boolean,
    isCompact: Boolean,
    environment: CommonPreferences.SrfEnvironment,
    daysPreviewSetting: DaysPreviewSetting,
    infoAlert: InfoAlert?,
    locations: HomeLocations?,
    rainMapTeaserData: HomeSectionState,
    mapTeasers: HomeMapTeasers?,
    teaserData: HomeDialogState,
    onboardingId: OnboardingId?,
    onOnboardingCta: (OnboardingId) -> Unit,
    onOnboardingDismiss: (OnboardingId) -> Unit,
    isOnboardingVisible: Boolean,
    onDisableLocationPushOnboarding: () -> Unit,
    isDaysPreviewVisible: Boolean,
    onSearchClick: () -> Unit,
    onPullToRefresh: () -> Unit,
    onTodayClick: (LocationId) -> Unit,
    onDateTimeClick: (WeatherLocationInfo, LocalDateTime?) -> Unit,
    onAddFavoriteClick: () -> Unit,
    onFavoriteAddedDialogDismiss: () -> Unit,
    onRainTeaserClick: () -> Unit,
    onMapTeaserClick: (MapTeaser) -> Unit,
    onHeadlineTeaserClick: (HeadlineItem) -> Unit,
    onTagUpdate: (PushTagUpdate) -> Unit,
    onArticleTeaserClick: (Teaser.Article) -> Unit,
    onAudioTeaserClick: (Teaser.Audio) -> Unit,
    onVideoTeaserClick: (Teaser.Video) -> Unit,
    onInfoAlertClose: (InfoAlert) -> Unit,
    onLocationPermissionsClick: () -> Unit,
    onArbitraryPageReached: (page: Int) -> Unit,
    onUploadClick: () -> Unit,
    onDiscoverMoreClick: () -> Unit,
    savedStateHandle: SavedStateHandle,
    onAddedFavoriteLocationIdChanged: (String) -> Unit,
    scrollState: ScrollState?,
    mediaSession: PillarboxMediaController?,
    // The pages' star (PagerContent's onFavoriteToggle).
    onFavoriteToggle: (WeatherLocationInfo, Boolean) -> Unit,
) {
    // Remembered so one instance survives recomposition; the same object feeds the scaffold's
    // SnackbarHost and is passed into the body, so snackbars the body shows appear in that host.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val context = LocalContext.current
    // This scope is cancelled when HomeScreenContent leaves the composition, which also cancels
    // any snackbar coroutine launched with it.
    val coroutineScope = rememberCoroutineScope()

    // Comparing with true makes a missing window size class count as not large; this flag is
    // computed here, separately from the isTablet and isCompact parameters.
    val isLargeScreen = LocalWindowSizeClass.current?.isNotCompact == true

    // The top bar gets the environment, the warnings info from locations (null when locations is
    // null) and the search callback; the body receives the scaffold's padding so it is not drawn
    // under the bars.
    MeteoScaffold(
        topBarContent = { HomeTopBar(environment, locations?.warningsInfo, onSearchClick) },
        containerColor = MaterialTheme.colorScheme.background,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { padding ->
            HomeScreenBody(
                isDaysPreviewVisible,
                infoAlert,
                onInfoAlertClose,
                onboardingId,
                onOnboardingCta,
                onOnboardingDismiss,
                isOnboardingVisible,
                onDisableLocationPushOnboarding,
                isCompact,
                onPullToRefresh,
                isTablet,
                scrollState,
                onArbitraryPageReached,
                rainMapTeaserData,
                mapTeasers,
                isRefreshing,
                onRainTeaserClick,
                onMapTeaserClick,
                locations,
                onTodayClick,
                onDateTimeClick,
                onAddFavoriteClick,
                onTagUpdate,
                onFavoriteAddedDialogDismiss,
                context,
                coroutineScope,
                onLocationPermissionsClick,
                savedStateHandle,
                onAddedFavoriteLocationIdChanged,
                daysPreviewSetting,
                snackbarHostState,
                teaserData,
                isLargeScreen,
                onHeadlineTeaserClick,
                onArticleTeaserClick,
                onAudioTeaserClick,
                onVideoTeaserClick,
                mediaSession,
                padding,
                onUploadClick,
                onDiscoverMoreClick,
                onFavoriteToggle,
            )
        }
    )
}

@Composable
fun InfoOverlay(
    isOnboardingVisible: Boolean,
    infoAlert: InfoAlert?,
    onInfoAlertClose: (InfoAlert) -> Unit,
    onboardingId: OnboardingId?,
    onOnboardingDismiss: (OnboardingId) -> Unit,
    onOnboardingCta: (OnboardingId) -> Unit
) {
    // A null alert renders no dialog.
    infoAlert?.let { alert ->
        val titleText = alert.title
        val description = alert.message
        // When the alert has no link, both the link URL and its label become null.
        val uri = alert.link?.url
        val uriLabel = alert.link?.text
        val dismissLabel = alert.dismissText
        // The alert's quitsApp flag is passed to InfoDialog as isBlockingAction.
        val quitApp = alert.quitsApp
        InfoDialog(
            title = titleText,
            description = description,
            link = uri,
            linkText = uriLabel,
            actionText = dismissLabel,
            isBlockingAction = quitApp,
            style = InfoDialogStyle(
                bodyStyle = MaterialTheme.typography.bodyMedium,
                titleStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                actionTextColor = MaterialTheme.colorScheme.primary,
                linkColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            onDismiss = remember(onInfoAlertClose, alert) {
                {
                    onInfoAlertClose(alert)
                }
            }
        )
    }

    // The overlay is shown only when isOnboardingVisible is false and an id is present; for
    // example, isOnboardingVisible = true hides it even with a non-null id, and both the dialog
    // and this overlay can be composed at once.
    if (!isOnboardingVisible && onboardingId != null) {
        // Wrapping in MeteoTheme applies that theme to the overlay.
        MeteoTheme {
            OnboardingOverlay(
                id = onboardingId, onDismiss = onOnboardingDismiss, onCta = onOnboardingCta,
            )
        }
    }
}
