/*
 * Navigation item for home, with a shared INSTANCE: route "home", a Home destination, icons, a
 * title and a lazily built serializer, with equality by class.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import ch.srf.meteo.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class HomeRoute implements NavItem {
    public static final HomeRoute INSTANCE = new HomeRoute();
    /**
     * A new Home object is made here rather than a shared instance, and getDestination hands out
     * this same object every time.
     */
    public static final Home destination = new Home();
    /**
     * Static fields are initialised in text order, after INSTANCE and destination; the lazy value
     * is created only on the first serializer() call.
     */
    public static final Object serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(7));

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeRoute) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_nav_home;
    }

    @Override
    public final NavDestination getDestination() {
        return destination;
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_nav_home_selected;
    }

    @Override
    public final int getTitle() {
        return R.string.nav_home;
    }

    @Override
    public final String getRoute() {
        // Returns the literal directly; unlike the other routes, there is no static route field.
        return "home";
    }

    @Override
    public final int hashCode() {
        return 915888890;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
