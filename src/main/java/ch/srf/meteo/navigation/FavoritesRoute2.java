/*
 * Navigation item for favorites, with a shared INSTANCE, giving the route "favorites",
 * FavoritesRoute.INSTANCE as destination, its icon pair, a title and a serializer made on first
 * use. Any two instances compare equal.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import ch.srf.meteo.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class FavoritesRoute2 implements NavItem {
    public static final FavoritesRoute2 INSTANCE = new FavoritesRoute2();
    /**
     * FavoritesRoute must be a NavDestination subtype, since getDestination returns this field
     * unchanged.
     */
    public static final FavoritesRoute destination = FavoritesRoute.INSTANCE;
    public static final String route;
    public static final Object serializerDelegate;

    static {
        route = "favorites";
        // Built lazily in PUBLICATION mode: concurrent first calls may each run the factory, yet
        // all of them see one stored serializer.
        serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(6));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoritesRoute2) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_nav_favorites;
    }

    @Override
    public final NavDestination getDestination() {
        return destination;
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_nav_favorites_selected;
    }

    @Override
    public final int getTitle() {
        return R.string.nav_favorites;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final int hashCode() {
        return -1420583652;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        // Differs from route, which is the lowercase "favorites".
        return "Favorites";
    }
}
