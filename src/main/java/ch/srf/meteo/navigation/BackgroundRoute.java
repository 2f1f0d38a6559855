/*
 * Navigation item for the background screen, with a shared INSTANCE: it supplies the route string
 * "background", a destination object, normal and selected icons, a title resource and a serializer
 * built on first use. Equality is by class alone.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import ch.srf.meteo.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class BackgroundRoute implements NavItem {
    public static final BackgroundRoute INSTANCE = new BackgroundRoute();
    public static final BackgroundDestination destination = BackgroundDestination.INSTANCE;
    public static final String route;
    public static final Object serializerDelegate;

    static {
        route = "background";
        // PUBLICATION mode allows the factory to run on racing threads, but every getValue returns
        // the first value stored. serializer() reads it from here.
        serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(5));
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two BackgroundRoute objects are equal, not only INSTANCE, so the constant hashCode
        // keeps the equals contract.
        if (this != obj) {
            if (obj instanceof BackgroundRoute) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_nav_background;
    }

    @Override
    public final NavDestination getDestination() {
        return destination;
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_nav_background_selected;
    }

    @Override
    public final int getTitle() {
        return R.string.nav_background;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final int hashCode() {
        return 1382185737;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Background";
    }
}
