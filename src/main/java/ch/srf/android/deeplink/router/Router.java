/*
 * Dispatches deeplink URIs: a URI is rewritten, parsed into a Deeplink, matched against registered
 * routes, and the route's onStart action is run, with every outcome reported through a deferred
 * Result. When parsing yields nothing or no route matches, the fallback Intent is started instead.
 * Successful matches are stored under an id from a class-wide counter so they can be fetched later
 * with getRouteMatch or taken out with popRouteMatch. Route listeners are notified of each
 * attempt, with a null match when the fallback path is taken. setUriSchemas must be called before
 * routing, since the rewrite step reads those schemas.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;

import ch.srf.android.Srf;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.schema.parser.SchemaParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The router to route from and to uris.
 */
@SuppressWarnings(value = "rawtypes")
public class Router
{
    /**
     * The id generator for all route matches.
     */
    private static int routeMatchId = 1;

    /**
     * A container holding {@link RouteMatch} instances
     */
    private final SparseArray<RouteMatch<?>> routeMatches = new SparseArray<>();

    /**
     * Checked in insertion order; the first route whose pattern matches wins.
     */
    private final List<Route<?>> routes = new ArrayList<>();

    private Intent fallback;

    private SchemaParser parser;

    private Rewrites rewrites;

    private Pair<String, String> uriSchemas;

    private final List<OnRouteListener> onRouteListeners = new ArrayList<>();

    public Router()
    {
        this.parser = new SchemaParser();
        this.rewrites = new Rewrites();
    }

    public SchemaParser getParser()
    {
        return parser;
    }

    public void setParser(SchemaParser parser)
    {
        this.parser = parser;
    }

    public Intent getFallback()
    {
        return fallback;
    }

    public void setFallback(Intent fallback)
    {
        this.fallback = fallback;
    }

    public Rewrites getRewrites()
    {
        return rewrites;
    }

    public void setRewrites(Rewrites rewrites)
    {
        this.rewrites = rewrites;
    }

    public void addRoute(Route<?> route)
    {
        this.routes.add(route);
    }

    public void removeRoute(Route<?> route)
    {
        this.routes.remove(route);
    }

    public void setUriSchemas(Pair<String, String> uriSchemas)
    {
        this.uriSchemas = uriSchemas;
        // The parser receives the same schema pair, so replacing the parser afterwards drops this
        // setting unless it is set again.
        this.parser.setUriSchemas(uriSchemas);
    }

    public Pair<String, String> getUriSchemas()
    {
        return uriSchemas;
    }

    public <T extends Deeplink> RouteMatch<T> getRouteMatch(int id)
    {
        return (RouteMatch<T>) this.routeMatches.get(id);
    }

    public <T extends Deeplink> RouteMatch<T> popRouteMatch(int id)
    {
        RouteMatch<T> routeMatch = (RouteMatch<T>) this.routeMatches.get(id);
        // Removes the stored match so later lookups by this id return null; matches never popped
        // stay in the array.
        this.routeMatches.remove(id);
        return routeMatch;
    }

    public Defer<Result<?>> doRoute(Uri uri)
    {
        return this.doRoute(uri, Srf.Configuration.getApplication());
    }

    public Defer<Result<?>> doRoute(Uri uri, final Context context)
    {
        Defer<Result<?>> defer = new Defer<>();

        // Routing always rewrites with the second schema of the pair; parsing and route matching
        // both use the rewritten URI, while listeners get the original.
        Uri dispatchableUri = this.doRewrite(uri, false);
        RouteMatch routeMatch = null;
        try
        {
            Deeplink deeplink = this.parser.parse(dispatchableUri);

            // An unparseable URI gives a Result with the fallback's started flag and no match.
            if (deeplink == null)
            {
                this.fireOnRoute(uri, null);
                this.executeFallback(context).then(b -> defer.done(new Result<>(b, null)));
                return defer;
            }
            else
            {
                Route<?> route = this.match(dispatchableUri);
                if (route == null)
                {
                    this.fireOnRoute(uri, null);
                    this.executeFallback(context).then(b -> defer.done(new Result<>(b, null)));
                    return defer;
                }
                else
                {
                    // The counter is static, so ids are unique across all Router instances,
                    // starting at 1 and increasing by one per match.
                    routeMatch = new RouteMatch<>(routeMatchId++, route, deeplink);

                    this.routeMatches.append(routeMatch.getId(), routeMatch);

                    final RouteMatch currentRouteMatch = routeMatch;
                    this.fireOnRoute(uri, routeMatch);
                    // The returned defer completes only when the onStart action's own defer
                    // resolves, carrying its boolean and this match.
                    route.getOnStart().run(currentRouteMatch, context).then(b -> defer.done(new Result<>(b, currentRouteMatch)));
                }
            }
        }
        catch (SchemaParserException e)
        {
            LogHelper.log(this, LogHelper.WARN, "routing error", e);
            // Parsing precedes match creation, so a parser failure yields a false Result whose
            // match is still null.
            return defer.done(new Result(false, routeMatch));
        }
        return defer;
    }

    public Uri doRewrite(Uri uri, boolean useMasterSchema)
    {
        // true picks the first schema of the pair, false the second; a null pair makes this fail.
        return this.rewrites.doRewrite(uri, useMasterSchema ? this.uriSchemas.first : this.uriSchemas.second);
    }

    public void addOnRouteListener(OnRouteListener onRouteListener)
    {
        this.onRouteListeners.add(onRouteListener);
    }

    public void removeOnRouteListener(OnRouteListener onRouteListener)
    {
        this.onRouteListeners.remove(onRouteListener);
    }

    private Route<?> match(Uri uri)
    {
        for (Route<?> route : this.routes)
        {
            Pattern routePattern = Pattern.compile(route.getPattern(), Pattern.CASE_INSENSITIVE);
            // The pattern is compiled per route on each call and must match the whole decoded URI,
            // case-insensitively.
            if (routePattern.matcher(Uri.decode(uri.toString())).matches())
            {
                return route;
            }
        }
        return null;
    }

    private Defer<Boolean> executeFallback(final Context context)
    {
        // Resolves to true only when a fallback Intent was set and started, false otherwise.
        return DeferFactory.getInstance().forSyncTask(() -> {
            if (this.fallback != null)
            {
                context.startActivity(fallback);
                return true;
            }
            return false;
        }, 0L);
    }

    /**
     * Fires an onRoute notification.
     *
     * @param uri        the origin uri
     * @param routeMatch the route match if exists
     */
    private void fireOnRoute(final Uri uri, final RouteMatch<?> routeMatch)
    {
        // Copying the list first means listeners added or removed while the notification task runs
        // do not alter this round.
        List<OnRouteListener> onRouteListeners = new ArrayList<>(Router.this.onRouteListeners);
        DeferFactory.getInstance().forSyncTask(() -> {
            for (final OnRouteListener listener : onRouteListeners)
            {
                listener.onRoute(uri, routeMatch);
            }
            return false;
        }, 0L);
    }

    /**
     * Pairs the success flag with the match; the match is null whenever the fallback path or a
     * parse failure produced the result.
     */
    public static class Result<T extends Deeplink>
    {
        private final boolean success;

        private final RouteMatch<T> routeMatch;

        public Result(final boolean success, final RouteMatch<T> routeMatch)
        {
            this.success = success;
            this.routeMatch = routeMatch;
        }

        public RouteMatch<T> getRouteMatch()
        {
            return routeMatch;
        }

        public boolean isSuccess()
        {
            return success;
        }
    }

    public interface OnRouteListener
    {
        /**
         * routeMatch is null when no route was found or the URI could not be parsed.
         */
        void onRoute(final Uri uri, final RouteMatch<?> routeMatch);
    }
}
