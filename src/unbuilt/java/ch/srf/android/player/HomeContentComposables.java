/*
 * A two-argument composable callback whose four captured fields serve four different targets,
 * selected by $id. 0 builds bottom player controls, 1 shows a web content screen, 2 shows a
 * warnings banner, and any other value renders a one-hour forecast. The second and third
 * constructors fix $id at 2 and 0, while the first takes $id from its caller. invoke() casts the
 * fields back to the types its branch expects, so a field's name says nothing reliable about its
 * content.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentScreenKt;
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel2;
import ch.srf.meteo.feature.home.HomeLocations;
import ch.srf.meteo.feature.home.WarningsBannerKt;
import ch.srf.meteo.feature.home.locations.LocationsKt;

import Ya.a_2;
import Ya.l_2;
import Ya.p_2;

public final class HomeContentComposables implements p_2 {
    public final int $id;
    /**
     * This is the only boolean captured value. It is passed as the first argument of
     * CmsWebContentScreen, OneHour and buildBottomControlsLate, and as the fifth argument of
     * WarningsBanner.
     */
    public final boolean $showCityNameAndLocalForecast;
    public final Object $state;
    public final Object $hasBeenMovedToForegroundBefore;
    public final Object $tracking;

    /**
     * Serves $id 1 and the default branch. $changed is not stored, and those branches pass
     * c_2.M(1) instead.
     */
    public HomeContentComposables(boolean $showCityNameAndLocalForecast, Object $state, La.d_2 $hasBeenMovedToForegroundBefore, Object $tracking, int $changed, int $id) {
        this.$id = $id;
        this.$showCityNameAndLocalForecast = $showCityNameAndLocalForecast;
        this.$state = $state;
        this.$hasBeenMovedToForegroundBefore = $hasBeenMovedToForegroundBefore;
        this.$tracking = $tracking;
    }

    public HomeContentComposables(HomeLocations $weatherForecast, CommonPreferences.SrfEnvironment $srfEnvironment, a_2 $openWarnings, boolean $isForeground) {
        this.$id = 2;
        this.$state = $weatherForecast;
        this.$hasBeenMovedToForegroundBefore = $srfEnvironment;
        this.$tracking = $openWarnings;
        this.$showCityNameAndLocalForecast = $isForeground;
    }

    public HomeContentComposables(boolean $title, BottomControlsTitleProperties $modifier, FullscreenState $onSettingsIconClicked, ChapterSettings $showFullScreenIcon) {
        this.$id = 0;
        this.$showCityNameAndLocalForecast = $title;
        this.$state = $modifier;
        this.$hasBeenMovedToForegroundBefore = $onSettingsIconClicked;
        this.$tracking = $showFullScreenIcon;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch that needs $composer assigns it; case 0 casts p1 inline instead.
        Composer $composer = null;
        switch (this.$id) {
            case 1: {
                MainViewModel $mainViewModel = (MainViewModel) this.$state;
                l_2 $isVisibleNetworkError = (l_2) this.$hasBeenMovedToForegroundBefore;
                CmsWebContentViewModel2 $cmsWebContentViewModel = (CmsWebContentViewModel2) this.$tracking;
                boolean $isScreenshotMode = this.$showCityNameAndLocalForecast;
                $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The fixed value 1 goes through c_2.M, and the caller's p2 is unboxed but not
                // used.
                int $dirty = 1;
                CmsWebContentScreenKt.CmsWebContentScreen($isScreenshotMode, $mainViewModel, $isVisibleNetworkError, $cmsWebContentViewModel, $composer, c_2.M($dirty));
                return La.s_2.a;
            }
            case 2: {
                HomeLocations $weatherForecast = (HomeLocations) this.$state;
                CommonPreferences.SrfEnvironment $srfEnvironment = (CommonPreferences.SrfEnvironment) this.$hasBeenMovedToForegroundBefore;
                a_2 $openWarnings = (a_2) this.$tracking;
                $composer = (Composer) p1;
                int $changed = ((Integer) p2).intValue();
                // skip the body unless this group has to be (re)composed
                boolean shouldCompose = ($changed & 3) != 2;
                // Example: $changed 2 gives shouldCompose false and $changedBit 0. $changed 3
                // gives true and 1, and $changed 6 gives false and 0.
                int $changedBit = $changed & 1;
                androidx.compose.runtime.o_2 $composerImpl = (androidx.compose.runtime.o_2) $composer;
                if ($composerImpl.K($changedBit, shouldCompose)) {
                    // The banner call runs whether or not g() returns true; only the k and j calls
                    // around it depend on g().
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.HomeScreenContent.<anonymous> (HomeScreenContent.kt:120)");
                    }
                    // warnings is read only when a HomeLocations object was captured, so a null
                    // forecast passes null to WarningsBanner. The fourth argument is always null,
                    // and the last two are fixed at 0 and 8.
                    WarningsBannerKt.WarningsBanner($srfEnvironment, $weatherForecast != null ? $weatherForecast.warnings : null, $openWarnings, null, this.$showCityNameAndLocalForecast, $composerImpl, 0, 8);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    // When K returns false, N is called and WarningsBanner is not called in this
                    // pass.
                    $composerImpl.N();
                }
                return La.s_2.a;
            }
            case 0: {
                // Returns buildBottomControlsLate's result directly, passing the caller's composer
                // and flags through unchanged.
                p2 = PlayerWithChaptersAndCastSupportKt.buildBottomControlsLate(this.$showCityNameAndLocalForecast, (BottomControlsTitleProperties) this.$state, (FullscreenState) this.$hasBeenMovedToForegroundBefore, (ChapterSettings) this.$tracking, (Composer) p1, ((Integer) p2).intValue());
                return p2;
            }
            default: {
                T3.k_2 $forecast = (T3.k_2) this.$state;
                a_2 $topContent = (a_2) this.$hasBeenMovedToForegroundBefore;
                androidx.compose.ui.r_2 $rainWarnings = (androidx.compose.ui.r_2) this.$tracking;
                boolean $languageCode = this.$showCityNameAndLocalForecast;
                $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Like case 1, this ignores the incoming flags and passes c_2.M(1) to the target.
                int $dirty2 = 1;
                LocationsKt.OneHour($languageCode, $forecast, $topContent, $rainWarnings, $composer, c_2.M($dirty2));
                return La.s_2.a;
            }
        }
    }
}
