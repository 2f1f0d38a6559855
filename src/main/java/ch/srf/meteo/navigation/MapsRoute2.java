/*
 * Navigation item for maps, with a shared INSTANCE: route "maps", MapsRoute.INSTANCE as
 * destination, normal and selected icons, a title and a serializer built on demand. Equality
 * depends only on the class.
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import ch.srf.meteo.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class MapsRoute2 implements NavItem {
    public static final MapsRoute2 INSTANCE = new MapsRoute2();
    /**
     * getDestination returns this shared MapsRoute instance, so every MapsRoute2 object reports
     * the same destination.
     */
    public static final MapsRoute destination = MapsRoute.INSTANCE;
    public static final String route;
    public static final Object serializerDelegate;

    static {
        route = "maps";
        // The factory runs only on the first serializer() call, possibly more than once under
        // contention; the first stored result wins.
        serializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(8));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MapsRoute2) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_nav_maps;
    }

    @Override
    public final NavDestination getDestination() {
        return destination;
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_nav_maps_selected;
    }

    @Override
    public final int getTitle() {
        return R.string.nav_maps;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final int hashCode() {
        // Constant for every instance, consistent with equals treating all MapsRoute2 objects as
        // equal.
        return 916024498;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Maps";
    }
}
