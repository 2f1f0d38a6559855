package ch.srf.meteo.feature.home;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;
import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

import La.s_2;

/**
 * Calls HomeScreenComposables.HomeScreenContent again with the arguments captured here, in the
 * same order.
 */
public final class HomeScreenLambda implements Ya.p_2 {
    public final boolean isRefreshing;
    public final boolean showInfoAlert;
    public final boolean debugEnabled;
    public final CommonPreferences.SrfEnvironment environment;
    public final DaysPreviewSetting daysPreviewSetting;
    public final InfoAlert infoAlert;
    public final HomeLocations locations;
    public final HomeSectionState sectionState;
    public final HomeMapTeasers mapTeasers;
    public final HomeDialogState dialogState;
    public final OnboardingId onboardingId;
    public final Ya.l_2 onOnboardingShown;
    public final Ya.l_2 onOnboardingDismiss;
    public final boolean showLocationPushOnboarding;
    public final Ya.a_2 onLocationPushOnboardingClose;
    public final boolean mapTeasersEnabled;
    public final Ya.a_2 onRefresh;
    public final Ya.a_2 onMapClick;
    public final Ya.l_2 onMapTeaserClick;
    public final Ya.p_2 onLocationReorder;
    public final Ya.a_2 onAddLocationClick;
    public final Ya.a_2 onSearchClick;
    public final Ya.a_2 onLocationPermissionsGranted;
    public final Ya.l_2 onInfoAlertClick;
    public final Ya.l_2 onLocationClick;
    public final Ya.l_2 onFavoriteClick;
    public final Ya.l_2 onDaysPreviewSettingChange;
    public final Ya.l_2 onDialogConfirm;
    public final Ya.l_2 onDialogDismiss;
    public final Ya.l_2 onEnvironmentChange;
    public final Ya.a_2 onPlayerClose;
    public final Ya.l_2 onVideoClick;
    public final Ya.a_2 onSettingsClick;
    public final Ya.a_2 onFeedbackClick;
    public final androidx.lifecycle.S_2 lifecycle;
    public final Ya.l_2 onScrollChange;
    public final androidx.compose.foundation.Z_2 scrollState;
    public final ch.alririo.pillarbox.player.session.b_2 playerSession;

    /**
     * changed is accepted but not stored. Many parameters share a type, so a swapped argument
     * compiles without error.
     */
    public HomeScreenLambda(boolean isRefreshing, boolean showInfoAlert, boolean debugEnabled, CommonPreferences.SrfEnvironment environment, DaysPreviewSetting daysPreviewSetting, InfoAlert infoAlert, HomeLocations locations, HomeSectionState sectionState, HomeMapTeasers mapTeasers, HomeDialogState dialogState, OnboardingId onboardingId, Ya.l_2 onOnboardingShown, Ya.l_2 onOnboardingDismiss, boolean showLocationPushOnboarding, Ya.a_2 onLocationPushOnboardingClose, boolean mapTeasersEnabled, Ya.a_2 onRefresh, Ya.a_2 onMapClick, Ya.l_2 onMapTeaserClick, Ya.p_2 onLocationReorder, Ya.a_2 onAddLocationClick, Ya.a_2 onSearchClick, Ya.a_2 onLocationPermissionsGranted, Ya.l_2 onInfoAlertClick, Ya.l_2 onLocationClick, Ya.l_2 onFavoriteClick, Ya.l_2 onDaysPreviewSettingChange, Ya.l_2 onDialogConfirm, Ya.l_2 onDialogDismiss, Ya.l_2 onEnvironmentChange, Ya.a_2 onPlayerClose, Ya.l_2 onVideoClick, Ya.a_2 onSettingsClick, Ya.a_2 onFeedbackClick, androidx.lifecycle.S_2 lifecycle, Ya.l_2 onScrollChange, androidx.compose.foundation.Z_2 scrollState, ch.alririo.pillarbox.player.session.b_2 playerSession, int changed) {
        this.isRefreshing = isRefreshing;
        this.showInfoAlert = showInfoAlert;
        this.debugEnabled = debugEnabled;
        this.environment = environment;
        this.daysPreviewSetting = daysPreviewSetting;
        this.infoAlert = infoAlert;
        this.locations = locations;
        this.sectionState = sectionState;
        this.mapTeasers = mapTeasers;
        this.dialogState = dialogState;
        this.onboardingId = onboardingId;
        this.onOnboardingShown = onOnboardingShown;
        this.onOnboardingDismiss = onOnboardingDismiss;
        this.showLocationPushOnboarding = showLocationPushOnboarding;
        this.onLocationPushOnboardingClose = onLocationPushOnboardingClose;
        this.mapTeasersEnabled = mapTeasersEnabled;
        this.onRefresh = onRefresh;
        this.onMapClick = onMapClick;
        this.onMapTeaserClick = onMapTeaserClick;
        this.onLocationReorder = onLocationReorder;
        this.onAddLocationClick = onAddLocationClick;
        this.onSearchClick = onSearchClick;
        this.onLocationPermissionsGranted = onLocationPermissionsGranted;
        this.onInfoAlertClick = onInfoAlertClick;
        this.onLocationClick = onLocationClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onDaysPreviewSettingChange = onDaysPreviewSettingChange;
        this.onDialogConfirm = onDialogConfirm;
        this.onDialogDismiss = onDialogDismiss;
        this.onEnvironmentChange = onEnvironmentChange;
        this.onPlayerClose = onPlayerClose;
        this.onVideoClick = onVideoClick;
        this.onSettingsClick = onSettingsClick;
        this.onFeedbackClick = onFeedbackClick;
        this.lifecycle = lifecycle;
        this.onScrollChange = onScrollChange;
        this.scrollState = scrollState;
        this.playerSession = playerSession;
    }

    @Override // Ya.p_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        // The argument order must match HomeScreenContent exactly. Adjacent Ya.l_2 and Ya.a_2
        // values would accept each other silently.
        HomeScreenComposables.HomeScreenContent(this.isRefreshing, this.showInfoAlert, this.debugEnabled, this.environment, this.daysPreviewSetting, this.infoAlert, this.locations, this.sectionState, this.mapTeasers, this.dialogState, this.onboardingId, this.onOnboardingShown, this.onOnboardingDismiss, this.showLocationPushOnboarding, this.onLocationPushOnboardingClose, this.mapTeasersEnabled, this.onRefresh, this.onMapClick, this.onMapTeaserClick, this.onLocationReorder, this.onAddLocationClick, this.onSearchClick, this.onLocationPermissionsGranted, this.onInfoAlertClick, this.onLocationClick, this.onFavoriteClick, this.onDaysPreviewSettingChange, this.onDialogConfirm, this.onDialogDismiss, this.onEnvironmentChange, this.onPlayerClose, this.onVideoClick, this.onSettingsClick, this.onFeedbackClick, this.lifecycle, this.onScrollChange, this.scrollState, this.playerSession, composer, updatedChanged);
        return s_2.a;
    }
}
