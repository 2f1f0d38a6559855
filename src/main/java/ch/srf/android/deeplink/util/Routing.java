// The app's router, and the hand-over of a route match to the activity a route starts.
package ch.srf.android.deeplink.util;

import android.content.Context;
import android.content.Intent;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.router.Router;

public final class Routing {
    public static final String EXTRA_ROUTE_MATCH_ID = "param.deeplink.routeMatchId";

    private static Router router;

    private Routing() {
    }

    public static void setRouter(Router router) {
        Routing.router = router;
    }

    public static Router getRouter() {
        return router;
    }

    /** Starts the command's activity with the match's id; true when it was started. */
    public static boolean startActivity(Context context, RouteMatch<?> match, ActivityCommand command) {
        return command.withArg(EXTRA_ROUTE_MATCH_ID, match.getId()).launch(context);
    }

    /** The match that started the activity of this intent, taken from the router when pop is set. */
    public static RouteMatch<?> findRouteMatch(Intent intent, boolean pop) {
        if (router == null || intent == null || !intent.hasExtra(EXTRA_ROUTE_MATCH_ID)) {
            return null;
        }
        int id = intent.getIntExtra(EXTRA_ROUTE_MATCH_ID, 0);
        return pop ? router.popRouteMatch(id) : router.getRouteMatch(id);
    }
}
