/*
 * Navigation entry singleton that ties the route string "more" to MoreRoute.INSTANCE as its
 * destination and supplies its icon, selected icon and title as resource ids. Equality is by type
 * only, the hash is constant, and the serializer comes lazily from RouteSerializerFactory(9).
 */
package ch.srf.meteo.navigation;

import kotlin.LazyThreadSafetyMode;

import ch.srf.meteo.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class MoreItem implements NavItem {
    public static final MoreItem INSTANCE = new MoreItem();
    /**
     * Read once during class initialization, before the static block runs, so it holds whatever
     * MoreRoute.INSTANCE is at that moment.
     */
    public static final NavDestination destination = MoreRoute.INSTANCE;
    public static final String route;
    public static final Object $cachedSerializer$delegate;

    static {
        // The route value is lower-case "more" while toString() returns "More", so the two strings
        // are not interchangeable.
        route = "more";
        $cachedSerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(9));
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_more_selected;
    }

    @Override
    public final NavDestination getDestination() {
        return destination;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_more;
    }

    @Override
    public final int getTitle() {
        return R.string.nav_more;
    }

    @Override
    public final int hashCode() {
        return 916038000;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "More";
    }
}
