/*
 * Holds the home screen's state values and callbacks and hands them, when invoked, to
 * HomeScreenComposables.HomeScreenContent together with the composer it receives. The constructor
 * copies each argument except changed into a final field. invoke passes those fields in one fixed
 * order, adds an int computed from a constant, and returns Unit. No state changes after
 * construction, so repeated calls pass the same references each time.
 */
package ch.srf.meteo.feature.home;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;
import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

import kotlin.Unit;

/**
 * Calls HomeScreenComposables.HomeScreenContent again with the arguments captured here, in the
 * same order.
 */
public final class HomeScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The three leading booleans fill the first three positions of HomeScreenContent. Since all
     * are boolean, reordering these fields or the matching arguments would compile and silently
     * swap the flags.
     */
    public final boolean isRefreshing;
    public final boolean showInfoAlert;
    public final boolean debugEnabled;
    /**
     * environment and onFeedbackClick are held here and passed on, but HomeScreenContentLambda has
     * no field for either, so whatever HomeScreenContent does with them happens outside that inner
     * lambda.
     */
    public final CommonPreferences.SrfEnvironment environment;
    public final DaysPreviewSetting daysPreviewSetting;
    public final InfoAlert infoAlert;
    public final HomeLocations locations;
    public final HomeSectionState sectionState;
    public final HomeMapTeasers mapTeasers;
    public final HomeDialogState dialogState;
    public final OnboardingId onboardingId;
    /**
     * The two Function1 onboarding callbacks come right after onboardingId, in the same order
     * HomeScreenContentLambda later passes them to InfoOverlay.
     */
    public final kotlin.jvm.functions.Function1 onOnboardingShown;
    public final kotlin.jvm.functions.Function1 onOnboardingDismiss;
    /**
     * This boolean sits between callbacks, not with the other flags. Its place follows the
     * HomeScreenContent parameter order, not grouping by type.
     */
    public final boolean showLocationPushOnboarding;
    public final kotlin.jvm.functions.Function0 onLocationPushOnboardingClose;
    public final boolean mapTeasersEnabled;
    /**
     * onRefresh is declared apart from isRefreshing, yet HomeScreenContentLambda passes the two
     * together to its refresh call.
     */
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onMapClick;
    public final kotlin.jvm.functions.Function1 onMapTeaserClick;
    public final kotlin.jvm.functions.Function2 onLocationReorder;
    public final kotlin.jvm.functions.Function0 onAddLocationClick;
    public final kotlin.jvm.functions.Function0 onSearchClick;
    public final kotlin.jvm.functions.Function0 onLocationPermissionsGranted;
    /**
     * Eight Function1 fields run from here to onEnvironmentChange. A swap inside this run would
     * still compile.
     */
    public final kotlin.jvm.functions.Function1 onInfoAlertClick;
    public final kotlin.jvm.functions.Function1 onLocationClick;
    public final kotlin.jvm.functions.Function1 onFavoriteClick;
    public final kotlin.jvm.functions.Function1 onDaysPreviewSettingChange;
    public final kotlin.jvm.functions.Function1 onDialogConfirm;
    public final kotlin.jvm.functions.Function1 onDialogDismiss;
    public final kotlin.jvm.functions.Function1 onEnvironmentChange;
    /**
     * onPlayerClose comes before onVideoClick here, while HomeScreenContentLambda takes them the
     * other way round. Check each call site's own order rather than copying from one to the other.
     */
    public final kotlin.jvm.functions.Function0 onPlayerClose;
    public final kotlin.jvm.functions.Function1 onVideoClick;
    public final kotlin.jvm.functions.Function0 onSettingsClick;
    public final kotlin.jvm.functions.Function0 onFeedbackClick;
    /**
     * lifecycle, onScrollChange, scrollState and playerSession are the last values before the
     * composer and the int in the HomeScreenContent call.
     */
    public final androidx.lifecycle.S_2 lifecycle;
    public final kotlin.jvm.functions.Function1 onScrollChange;
    public final androidx.compose.foundation.Z_2 scrollState;
    public final ch.alririo.pillarbox.player.session.b_2 playerSession;

    /**
     * changed is accepted but not stored. Many parameters share a type, so a swapped argument
     * compiles without error.
     */
    public HomeScreenLambda(boolean isRefreshing, boolean showInfoAlert, boolean debugEnabled, CommonPreferences.SrfEnvironment environment, DaysPreviewSetting daysPreviewSetting, InfoAlert infoAlert, HomeLocations locations, HomeSectionState sectionState, HomeMapTeasers mapTeasers, HomeDialogState dialogState, OnboardingId onboardingId, kotlin.jvm.functions.Function1 onOnboardingShown, kotlin.jvm.functions.Function1 onOnboardingDismiss, boolean showLocationPushOnboarding, kotlin.jvm.functions.Function0 onLocationPushOnboardingClose, boolean mapTeasersEnabled, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onMapClick, kotlin.jvm.functions.Function1 onMapTeaserClick, kotlin.jvm.functions.Function2 onLocationReorder, kotlin.jvm.functions.Function0 onAddLocationClick, kotlin.jvm.functions.Function0 onSearchClick, kotlin.jvm.functions.Function0 onLocationPermissionsGranted, kotlin.jvm.functions.Function1 onInfoAlertClick, kotlin.jvm.functions.Function1 onLocationClick, kotlin.jvm.functions.Function1 onFavoriteClick, kotlin.jvm.functions.Function1 onDaysPreviewSettingChange, kotlin.jvm.functions.Function1 onDialogConfirm, kotlin.jvm.functions.Function1 onDialogDismiss, kotlin.jvm.functions.Function1 onEnvironmentChange, kotlin.jvm.functions.Function0 onPlayerClose, kotlin.jvm.functions.Function1 onVideoClick, kotlin.jvm.functions.Function0 onSettingsClick, kotlin.jvm.functions.Function0 onFeedbackClick, androidx.lifecycle.S_2 lifecycle, kotlin.jvm.functions.Function1 onScrollChange, androidx.compose.foundation.Z_2 scrollState, ch.alririo.pillarbox.player.session.b_2 playerSession, int changed) {
        // Each assignment copies one constructor argument into the field of the same name. The
        // last argument, changed, has no field, so nothing from it reaches invoke.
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

    /**
     * The first argument is cast to the composer type. The second argument, obj2, is never read,
     * so the int the caller supplies has no effect on this call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // The int passed as HomeScreenContent's last argument comes from M applied to the constant
        // 1. It is the same on every call and depends on neither obj2 nor the dropped changed
        // value.
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        // The argument order must match HomeScreenContent exactly. Adjacent kotlin.jvm.functions.Function1 and kotlin.jvm.functions.Function0
        // values would accept each other silently.
        HomeScreenComposables.HomeScreenContent(this.isRefreshing, this.showInfoAlert, this.debugEnabled, this.environment, this.daysPreviewSetting, this.infoAlert, this.locations, this.sectionState, this.mapTeasers, this.dialogState, this.onboardingId, this.onOnboardingShown, this.onOnboardingDismiss, this.showLocationPushOnboarding, this.onLocationPushOnboardingClose, this.mapTeasersEnabled, this.onRefresh, this.onMapClick, this.onMapTeaserClick, this.onLocationReorder, this.onAddLocationClick, this.onSearchClick, this.onLocationPermissionsGranted, this.onInfoAlertClick, this.onLocationClick, this.onFavoriteClick, this.onDaysPreviewSettingChange, this.onDialogConfirm, this.onDialogDismiss, this.onEnvironmentChange, this.onPlayerClose, this.onVideoClick, this.onSettingsClick, this.onFeedbackClick, this.lifecycle, this.onScrollChange, this.scrollState, this.playerSession, composer, updatedChanged);
        // Function2 must return an Object, and the only result of this call is the work
        // HomeScreenContent does with the composer, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
