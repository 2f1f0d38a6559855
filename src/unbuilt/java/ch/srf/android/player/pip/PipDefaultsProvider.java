/*
 * Maps an integer kind, fixed at construction, to the value that invoke() returns, so one class
 * serves as many parameterless callbacks. Some kinds delegate to default or initial-state
 * functions in the teaser, tracking and webview packages. Some wrap a constant through c_2.C, some
 * throw IllegalStateException, and the rest build ListHolder objects pairing a route's qualified
 * name with its singleton instance. Nothing is cached: each invoke() call repeats the work for its
 * kind.
 */
package ch.srf.android.player.pip;

import serialization.ListHolder;

import functions.ActionCallback;

import ch.srf.android.teaser.ui.TeaserColorsKt;
import ch.srf.android.tracking.service.TrackingServiceProviderKt;
import ch.srf.android.webview.ErrorStateKt;
import ch.srf.android.webview.SrfWebContentKt;
import ch.srf.meteo.feature.favorites.EditStatus;
import ch.srf.meteo.navigation.DarkModeSettingsRoute;
import ch.srf.meteo.navigation.FavoritesRoute;
import ch.srf.meteo.navigation.FavoritesSearchRoute;
import ch.srf.meteo.navigation.FavoritesSettingsRoute;
import ch.srf.meteo.navigation.HomeFavoriteSearchRoute;
import ch.srf.meteo.navigation.HomeLocationSearchRoute;
import ch.srf.meteo.navigation.AboutUsDestination;
import ch.srf.meteo.navigation.AnimationSettingsDestination;
import ch.srf.meteo.navigation.BackgroundDestination;

import java.lang.annotation.Annotation;

/* Produces default values for composition locals, initial UI state and route serializers, selected by kind. */
public final class PipDefaultsProvider implements ActionCallback {
    public final int kind;

    public PipDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 9, other than 3 and 4, delegate to functions in other classes, and
        // whatever those return is passed back unchanged.
        switch (kind) {
            case 0:
                return IsInPiPModeKt.defaultIsInPiPMode();
            case 1:
                return TeaserColorsKt.defaultTeaserColors();
            case 2:
                return TrackingServiceProviderKt.defaultTrackingServiceProvider();
            case 3:
                // Kinds 3, 4, 14 and 20 have no value to give and always throw
                // IllegalStateException, so a caller that reaches one of them fails with that
                // message.
                throw new IllegalStateException("LocalGalleryColors not present");
            case 4:
                throw new IllegalStateException("LocalNoInternetBannerColors not present");
            case 5:
                return ErrorStateKt.defaultErrorState();
            case 6:
                return SrfWebContentKt.initialWebContentState();
            case 7:
                return SrfWebContentKt.initialWebViewHolder();
            case 8:
                return SrfWebContentKt.initialLoadingProgress();
            case 9:
                return SrfWebContentKt.initialPageTitle();
            case 10:
                // Kinds 10, 11, 12, 13, 16, 18 and 19 all start from Boolean.FALSE. Each
                // invocation calls c_2.C again rather than reusing an earlier result.
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 11:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 12:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 13:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 14:
                throw new IllegalStateException("WeatherWarningColors not present");
            case 15:
                // Kind 15 starts from EditStatus.Inactive.INSTANCE, while kind 17 passes null to
                // c_2.C.
                return androidx.compose.runtime.c_2.C(EditStatus.Inactive.INSTANCE);
            case 16:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 17:
                return androidx.compose.runtime.c_2.C(null);
            case 18:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 19:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 20:
                throw new IllegalStateException("No NavController found!");
            case 21:
                // Kinds 21 to 28 each pair a fully qualified route name with that route's
                // singleton and an empty annotation array, and a new array is allocated on every
                // call.
                return new ListHolder("ch.srf.meteo.navigation.Route.AboutUs", AboutUsDestination.INSTANCE, new Annotation[0]);
            case 22:
                return new ListHolder("ch.srf.meteo.navigation.Route.AnimationSettings", AnimationSettingsDestination.INSTANCE, new Annotation[0]);
            case 23:
                return new ListHolder("ch.srf.meteo.navigation.Route.Background", BackgroundDestination.INSTANCE, new Annotation[0]);
            case 24:
                return new ListHolder("ch.srf.meteo.navigation.Route.DarkModeSettings", DarkModeSettingsRoute.INSTANCE, new Annotation[0]);
            case 25:
                return new ListHolder("ch.srf.meteo.navigation.Route.Favorites", FavoritesRoute.INSTANCE, new Annotation[0]);
            case 26:
                return new ListHolder("ch.srf.meteo.navigation.Route.FavoritesSearch", FavoritesSearchRoute.INSTANCE, new Annotation[0]);
            case 27:
                return new ListHolder("ch.srf.meteo.navigation.Route.FavoritesSettings", FavoritesSettingsRoute.INSTANCE, new Annotation[0]);
            case 28:
                return new ListHolder("ch.srf.meteo.navigation.Route.HomeFavoriteSearch", HomeFavoriteSearchRoute.INSTANCE, new Annotation[0]);
            // Any kind outside 0 to 28, such as 29 or -1, lands here and yields the
            // HomeLocationSearch holder instead of failing.
            default:
                return new ListHolder("ch.srf.meteo.navigation.Route.HomeLocationSearch", HomeLocationSearchRoute.INSTANCE, new Annotation[0]);
        }
    }
}
