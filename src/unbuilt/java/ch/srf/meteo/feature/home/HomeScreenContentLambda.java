/*
 * Content lambda for the home screen that holds every value the screen needs and draws it when
 * invoked with a composer and change flags. When the check on the flags passes, it draws the info
 * overlay from the six alert and onboarding fields and adds LocationPushOnboardingScreen when
 * showLocationPushOnboarding is true. It then packs the remaining fields into an inner content
 * lambda, which goes to the final call together with isRefreshing, onRefresh and refreshEnabled.
 * Fields are captured once at construction, so changed values need a new instance.
 */
package ch.srf.meteo.feature.home;

import android.content.Context;

import kotlin.Unit;

import androidx.compose.material3.u3_2;

import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

public final class HomeScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * showInfoAlert through onOnboardingDismiss are passed only to InfoOverlay.
     */
    public final boolean showInfoAlert;
    public final InfoAlert infoAlert;
    public final kotlin.jvm.functions.Function1 onInfoAlertClick;
    public final OnboardingId onboardingId;
    public final kotlin.jvm.functions.Function1 onOnboardingShown;
    public final kotlin.jvm.functions.Function1 onOnboardingDismiss;
    /**
     * Decides whether LocationPushOnboardingScreen is drawn; onLocationPushOnboardingClose is the
     * only value that screen receives.
     */
    public final boolean showLocationPushOnboarding;
    public final kotlin.jvm.functions.Function0 onLocationPushOnboardingClose;
    /**
     * isRefreshing and onRefresh go only to the final call, not to the inner lambda.
     */
    public final boolean isRefreshing;
    public final kotlin.jvm.functions.Function0 onRefresh;
    /**
     * refreshEnabled goes to both the inner lambda and the final call.
     */
    public final boolean refreshEnabled;
    /**
     * scrollState and every field after it, down to onSettingsClick, are handed to the inner
     * lambda in this order.
     */
    public final androidx.compose.foundation.Z_2 scrollState;
    public final kotlin.jvm.functions.Function1 onScrollChange;
    public final HomeSectionState sectionState;
    public final HomeMapTeasers mapTeasers;
    public final boolean mapTeasersEnabled;
    public final kotlin.jvm.functions.Function0 onMapClick;
    public final kotlin.jvm.functions.Function1 onMapTeaserClick;
    public final HomeLocations locations;
    public final kotlin.jvm.functions.Function1 onLocationClick;
    public final kotlin.jvm.functions.Function2 onLocationReorder;
    public final kotlin.jvm.functions.Function0 onAddLocationClick;
    public final kotlin.jvm.functions.Function1 onFavoriteClick;
    public final kotlin.jvm.functions.Function0 onSearchClick;
    public final Context context;
    public final kotlinx.coroutines.z_2 coroutineScope;
    public final kotlin.jvm.functions.Function0 onLocationPermissionsGranted;
    public final androidx.lifecycle.S_2 lifecycle;
    public final kotlin.jvm.functions.Function1 onDaysPreviewSettingChange;
    public final DaysPreviewSetting daysPreviewSetting;
    public final u3_2 snackbarHostState;
    public final HomeDialogState dialogState;
    public final boolean debugEnabled;
    public final kotlin.jvm.functions.Function1 onDialogConfirm;
    public final kotlin.jvm.functions.Function1 onDialogDismiss;
    public final kotlin.jvm.functions.Function1 onEnvironmentChange;
    public final kotlin.jvm.functions.Function1 onVideoClick;
    public final ch.alririo.pillarbox.player.session.b_2 playerSession;
    public final kotlin.jvm.functions.Function0 onPlayerClose;
    public final kotlin.jvm.functions.Function0 onSettingsClick;

    /**
     * All parameters are positional and many share a type (booleans, kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0). Swapped
     * arguments still compile, so keep the order in step with the callers.
     */
    public HomeScreenContentLambda(boolean showInfoAlert, InfoAlert infoAlert, kotlin.jvm.functions.Function1 onInfoAlertClick, OnboardingId onboardingId, kotlin.jvm.functions.Function1 onOnboardingShown, kotlin.jvm.functions.Function1 onOnboardingDismiss, boolean showLocationPushOnboarding, kotlin.jvm.functions.Function0 onLocationPushOnboardingClose, boolean isRefreshing, kotlin.jvm.functions.Function0 onRefresh, boolean refreshEnabled, androidx.compose.foundation.Z_2 scrollState, kotlin.jvm.functions.Function1 onScrollChange, HomeSectionState sectionState, HomeMapTeasers mapTeasers, boolean mapTeasersEnabled, kotlin.jvm.functions.Function0 onMapClick, kotlin.jvm.functions.Function1 onMapTeaserClick, HomeLocations locations, kotlin.jvm.functions.Function1 onLocationClick, kotlin.jvm.functions.Function2 onLocationReorder, kotlin.jvm.functions.Function0 onAddLocationClick, kotlin.jvm.functions.Function1 onFavoriteClick, kotlin.jvm.functions.Function0 onSearchClick, Context context, kotlinx.coroutines.z_2 coroutineScope, kotlin.jvm.functions.Function0 onLocationPermissionsGranted, androidx.lifecycle.S_2 lifecycle, kotlin.jvm.functions.Function1 onDaysPreviewSettingChange, DaysPreviewSetting daysPreviewSetting, u3_2 snackbarHostState, HomeDialogState dialogState, boolean debugEnabled, kotlin.jvm.functions.Function1 onDialogConfirm, kotlin.jvm.functions.Function1 onDialogDismiss, kotlin.jvm.functions.Function1 onEnvironmentChange, kotlin.jvm.functions.Function1 onVideoClick, ch.alririo.pillarbox.player.session.b_2 playerSession, kotlin.jvm.functions.Function0 onPlayerClose, kotlin.jvm.functions.Function0 onSettingsClick) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.internal.a_2 content;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // The cast unboxes the flags, so a null second argument fails here with
        // NullPointerException. Flags 2 give 0 and false as the two arguments to K below; flags 3
        // give 1 and true.
        int intValue = (Integer) obj2;
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        if (!composerImpl.K(intValue & 1, (intValue & 3) != 2)) {
            composerImpl.N();
        } else {
            // The k call here and the j call at the end are each guarded by p_2.g(); keep the two
            // guards alike.
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.HomeScreenContent.<anonymous> (HomeScreenContent.kt:129)");
            }
            // InfoOverlay is called on each pass that gets past the flag check, before the
            // optional onboarding screen, with 0 as its flags.
            HomeScreenComposables.InfoOverlay(this.showInfoAlert, this.infoAlert, this.onInfoAlertClick, this.onboardingId, this.onOnboardingShown, this.onOnboardingDismiss, composerImpl, 0);
            // The two branches pass different keys, 624384533 and 618459007, to U, and both reach
            // the same p(false) call, so the onboarding screen keeps a key of its own.
            if (this.showLocationPushOnboarding) {
                composerImpl.U(624384533);
                HomeComposablesKt.LocationPushOnboardingScreen(this.onLocationPushOnboardingClose, composerImpl, 0);
            } else {
                composerImpl.U(618459007);
            }
            composerImpl.p(false);
            boolean refreshEnabled = this.refreshEnabled;
            // The inner lambda's constructor is positional like this one, so its arguments must
            // stay in the order the inner class expects.
            HomeScreenContentLambda$HomeScreenContent$1$1$1 homeScreenContentLambda$HomeScreenContent$1$1$1 = new HomeScreenContentLambda$HomeScreenContent$1$1$1(this.scrollState, this.onScrollChange, refreshEnabled, this.sectionState, this.mapTeasers, this.mapTeasersEnabled, this.onMapClick, this.onMapTeaserClick, this.locations, this.onLocationClick, this.onLocationReorder, this.onAddLocationClick, this.onFavoriteClick, this.onSearchClick, this.context, this.coroutineScope, this.onLocationPermissionsGranted, this.lifecycle, this.onDaysPreviewSettingChange, this.daysPreviewSetting, this.snackbarHostState, this.dialogState, this.debugEnabled, this.onDialogConfirm, this.onDialogDismiss, this.onEnvironmentChange, this.onVideoClick, this.playerSession, this.onPlayerClose, this.onSettingsClick);
            // The inner lambda is passed with key 502022487 and the composer to b_2.e, and the
            // result becomes the content argument below.
            content = androidx.compose.runtime.internal.b_2.e(502022487, homeScreenContentLambda$HomeScreenContent$1$1$1, composerImpl);
            // The third argument is null; isRefreshing, onRefresh and refreshEnabled are the only
            // fields this call uses directly.
            com.facebook.appevents.ml.g_2.e(this.isRefreshing, this.onRefresh, null, refreshEnabled, content, composerImpl, 24576, 4);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
