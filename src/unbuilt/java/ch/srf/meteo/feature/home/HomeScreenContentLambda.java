package ch.srf.meteo.feature.home;

import android.content.Context;

import La.s_2;

import androidx.compose.material3.u3_2;

import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

/**
 * Home screen content lambda. It holds every state value and callback needed to draw the info
 * overlay, the optional location push onboarding and the refreshable main content.
 */
public final class HomeScreenContentLambda implements Ya.p_2 {
    public final boolean showInfoAlert;
    public final InfoAlert infoAlert;
    public final Ya.l_2 onInfoAlertClick;
    public final OnboardingId onboardingId;
    public final Ya.l_2 onOnboardingShown;
    public final Ya.l_2 onOnboardingDismiss;
    public final boolean showLocationPushOnboarding;
    public final Ya.a_2 onLocationPushOnboardingClose;
    public final boolean isRefreshing;
    public final Ya.a_2 onRefresh;
    public final boolean refreshEnabled;
    public final androidx.compose.foundation.Z_2 scrollState;
    public final Ya.l_2 onScrollChange;
    public final HomeSectionState sectionState;
    public final HomeMapTeasers mapTeasers;
    public final boolean mapTeasersEnabled;
    public final Ya.a_2 onMapClick;
    public final Ya.l_2 onMapTeaserClick;
    public final HomeLocations locations;
    public final Ya.l_2 onLocationClick;
    public final Ya.p_2 onLocationReorder;
    public final Ya.a_2 onAddLocationClick;
    public final Ya.l_2 onFavoriteClick;
    public final Ya.a_2 onSearchClick;
    public final Context context;
    public final kotlinx.coroutines.z_2 coroutineScope;
    public final Ya.a_2 onLocationPermissionsGranted;
    public final androidx.lifecycle.S_2 lifecycle;
    public final Ya.l_2 onDaysPreviewSettingChange;
    public final DaysPreviewSetting daysPreviewSetting;
    public final u3_2 snackbarHostState;
    public final HomeDialogState dialogState;
    public final boolean debugEnabled;
    public final Ya.l_2 onDialogConfirm;
    public final Ya.l_2 onDialogDismiss;
    public final Ya.l_2 onEnvironmentChange;
    public final Ya.l_2 onVideoClick;
    public final ch.alririo.pillarbox.player.session.b_2 playerSession;
    public final Ya.a_2 onPlayerClose;
    public final Ya.a_2 onSettingsClick;

    /**
     * All parameters are positional and many share a type (booleans, Ya.l_2, Ya.a_2). Swapped
     * arguments still compile, so keep the order in step with the callers.
     */
    public HomeScreenContentLambda(boolean showInfoAlert, InfoAlert infoAlert, Ya.l_2 onInfoAlertClick, OnboardingId onboardingId, Ya.l_2 onOnboardingShown, Ya.l_2 onOnboardingDismiss, boolean showLocationPushOnboarding, Ya.a_2 onLocationPushOnboardingClose, boolean isRefreshing, Ya.a_2 onRefresh, boolean refreshEnabled, androidx.compose.foundation.Z_2 scrollState, Ya.l_2 onScrollChange, HomeSectionState sectionState, HomeMapTeasers mapTeasers, boolean mapTeasersEnabled, Ya.a_2 onMapClick, Ya.l_2 onMapTeaserClick, HomeLocations locations, Ya.l_2 onLocationClick, Ya.p_2 onLocationReorder, Ya.a_2 onAddLocationClick, Ya.l_2 onFavoriteClick, Ya.a_2 onSearchClick, Context context, kotlinx.coroutines.z_2 coroutineScope, Ya.a_2 onLocationPermissionsGranted, androidx.lifecycle.S_2 lifecycle, Ya.l_2 onDaysPreviewSettingChange, DaysPreviewSetting daysPreviewSetting, u3_2 snackbarHostState, HomeDialogState dialogState, boolean debugEnabled, Ya.l_2 onDialogConfirm, Ya.l_2 onDialogDismiss, Ya.l_2 onEnvironmentChange, Ya.l_2 onVideoClick, ch.alririo.pillarbox.player.session.b_2 playerSession, Ya.a_2 onPlayerClose, Ya.a_2 onSettingsClick) {
        this.showInfoAlert = showInfoAlert;
        this.infoAlert = infoAlert;
        this.onInfoAlertClick = onInfoAlertClick;
        this.onboardingId = onboardingId;
        this.onOnboardingShown = onOnboardingShown;
        this.onOnboardingDismiss = onOnboardingDismiss;
        this.showLocationPushOnboarding = showLocationPushOnboarding;
        this.onLocationPushOnboardingClose = onLocationPushOnboardingClose;
        this.isRefreshing = isRefreshing;
        this.onRefresh = onRefresh;
        this.refreshEnabled = refreshEnabled;
        this.scrollState = scrollState;
        this.onScrollChange = onScrollChange;
        this.sectionState = sectionState;
        this.mapTeasers = mapTeasers;
        this.mapTeasersEnabled = mapTeasersEnabled;
        this.onMapClick = onMapClick;
        this.onMapTeaserClick = onMapTeaserClick;
        this.locations = locations;
        this.onLocationClick = onLocationClick;
        this.onLocationReorder = onLocationReorder;
        this.onAddLocationClick = onAddLocationClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onSearchClick = onSearchClick;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.onLocationPermissionsGranted = onLocationPermissionsGranted;
        this.lifecycle = lifecycle;
        this.onDaysPreviewSettingChange = onDaysPreviewSettingChange;
        this.daysPreviewSetting = daysPreviewSetting;
        this.snackbarHostState = snackbarHostState;
        this.dialogState = dialogState;
        this.debugEnabled = debugEnabled;
        this.onDialogConfirm = onDialogConfirm;
        this.onDialogDismiss = onDialogDismiss;
        this.onEnvironmentChange = onEnvironmentChange;
        this.onVideoClick = onVideoClick;
        this.playerSession = playerSession;
        this.onPlayerClose = onPlayerClose;
        this.onSettingsClick = onSettingsClick;
    }

    @Override // Ya.p_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.internal.a_2 content;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int intValue = (Integer) obj2;
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        // Only the low two bits of intValue are tested. 0 gives (0, true), 2 gives (0, false) and
        // 3 gives (1, true).
        if (!composerImpl.K(intValue & 1, (intValue & 3) != 2)) {
            composerImpl.N();
        } else {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.HomeScreenContent.<anonymous> (HomeScreenContent.kt:129)");
            }
            // The overlay is called first, before the onboarding screen and the refresh content.
            HomeScreenComposables.InfoOverlay(this.showInfoAlert, this.infoAlert, this.onInfoAlertClick, this.onboardingId, this.onOnboardingShown, this.onOnboardingDismiss, composerImpl, 0);
            // Each branch opens with a U call under its own key, and the single p(false) after the
            // if follows either branch. Keep a U call in both branches.
            if (this.showLocationPushOnboarding) {
                composerImpl.U(624384533);
                HomeComposablesKt.LocationPushOnboardingScreen(this.onLocationPushOnboardingClose, composerImpl, 0);
            } else {
                composerImpl.U(618459007);
            }
            composerImpl.p(false);
            // refreshEnabled is read once, so the inner content and the refresh call see the same
            // value.
            boolean refreshEnabled = this.refreshEnabled;
            // The inner content receives every field except those used directly here: the info
            // alert and onboarding values, the location push flag and its close callback,
            // isRefreshing and onRefresh.
            HomeScreenContentLambda$HomeScreenContent$1$1$1 homeScreenContentLambda$HomeScreenContent$1$1$1 = new HomeScreenContentLambda$HomeScreenContent$1$1$1(this.scrollState, this.onScrollChange, refreshEnabled, this.sectionState, this.mapTeasers, this.mapTeasersEnabled, this.onMapClick, this.onMapTeaserClick, this.locations, this.onLocationClick, this.onLocationReorder, this.onAddLocationClick, this.onFavoriteClick, this.onSearchClick, this.context, this.coroutineScope, this.onLocationPermissionsGranted, this.lifecycle, this.onDaysPreviewSettingChange, this.daysPreviewSetting, this.snackbarHostState, this.dialogState, this.debugEnabled, this.onDialogConfirm, this.onDialogDismiss, this.onEnvironmentChange, this.onVideoClick, this.playerSession, this.onPlayerClose, this.onSettingsClick);
            content = androidx.compose.runtime.internal.b_2.e(502022487, homeScreenContentLambda$HomeScreenContent$1$1$1, composerImpl);
            // The refresh state, its callback, refreshEnabled and the wrapped content go in
            // together. The third argument is null.
            com.facebook.appevents.ml.g_2.e(this.isRefreshing, this.onRefresh, null, refreshEnabled, content, composerImpl, 24576, 4);
            // Closes the trace section only if the matching k(...) call ran under the same check.
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        }
        return s_2.a;
    }
}
