/*
 * Creates, on each call to invoke, a new ObjectSerializer for one singleton route object, selected
 * by the kind given at construction. Routes 0 to 4 and 21 to 29 use fixed qualified serial names,
 * while the bar items use their own route strings. Every serializer gets an empty annotation
 * array.
 */
package ch.srf.meteo.navigation;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds the serializer of one singleton route, selected by kind (the lazy serializer of each
 * route object passes its own kind): kinds 0 to 4 are routes, 5 to 9 the items of the navigation
 * bar (5 BackgroundRoute and 6 FavoritesRoute2 join with those items), 21 to 29 further singleton
 * routes.
 * An item's serial name is its route string, so navigate(item.route) finds the item's graph.
 */
public final class RouteSerializerFactory implements Function0 {
    /**
     * Fixed at construction and read on every invoke, so one factory always yields serializers of
     * the same object.
     */
    public final int kind;

    public RouteSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 9 to 20 and any kind above 29 are not listed, so they reach the default branch.
        switch (kind) {
            case 0:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.HomePageSettings", HomePageSettingsRoute.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.Maps", MapsRoute.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.More", MoreRoute.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.PushSettings", PushSettingsRoute.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.RainMap", RainMapRoute.INSTANCE, new Annotation[0]);
            case 5:
                // The serial name is read from the object's route field. Changing that string
                // changes which graph navigate(route) finds.
                return new ObjectSerializer(BackgroundRoute.route, BackgroundRoute.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer(FavoritesRoute2.route, FavoritesRoute2.INSTANCE, new Annotation[0]);
            case 7:
                // HomeRoute exposes its route through a getter on its instance, unlike the static
                // route fields used in the neighbouring cases.
                return new ObjectSerializer(HomeRoute.INSTANCE.getRoute(), HomeRoute.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer(MapsRoute2.route, MapsRoute2.INSTANCE, new Annotation[0]);
            // Kinds 10 to 20 have no branch, so this range starts at 21.
            case 21:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.AboutUs", AboutUsDestination.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.AnimationSettings", AnimationSettingsDestination.INSTANCE, new Annotation[0]);
            case 23:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.Background", BackgroundDestination.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.DarkModeSettings", DarkModeSettingsRoute.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.Favorites", FavoritesRoute.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.FavoritesSearch", FavoritesSearchRoute.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.FavoritesSettings", FavoritesSettingsRoute.INSTANCE, new Annotation[0]);
            case 28:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.HomeFavoriteSearch", HomeFavoriteSearchRoute.INSTANCE, new Annotation[0]);
            case 29:
                return new ObjectSerializer("ch.srf.meteo.navigation.Route.HomeLocationSearch", HomeLocationSearchRoute.INSTANCE, new Annotation[0]);
            // Reached by 9 and by every unlisted kind; the result is the MoreItem serializer,
            // named by its route string.
            default:
                return new ObjectSerializer(MoreItem.route, MoreItem.INSTANCE, new Annotation[0]);
        }
    }
}
