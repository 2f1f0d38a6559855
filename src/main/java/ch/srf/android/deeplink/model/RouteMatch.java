/*
 * Immutable record of one routing result: an id, the route that matched and the parsed link;
 * Routing passes the id as an intent extra and fetches the match back by it.
 */
package ch.srf.android.deeplink.model;

import ch.srf.android.deeplink.schema.Deeplink;

public class RouteMatch<T extends Deeplink> {
    private final int id;
    private final Route<?> route;
    private final T deeplink;

    public RouteMatch(int id, Route<?> route, T deeplink) {
        this.id = id;
        this.route = route;
        this.deeplink = deeplink;
    }

    public int getId() {
        return id;
    }

    public Route<?> getRoute() {
        return route;
    }

    public T getDeeplink() {
        return deeplink;
    }
}
