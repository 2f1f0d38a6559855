/*
 * Builds the default deeplink Router for a pair of URI schemes. It first registers regex rewrites
 * that turn legacy hosts into current ones, keeping the query. It then binds each host name to a
 * schema interface and to a resolver that derives extra parameters from the query, and loads more
 * rewrites from a raw resource. Last, it adds routes that act on parsed media and webview links. A
 * resolver is only used when its key equals the setSchema key, and the parser compares these keys
 * to the lowercased URI host.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.util.Pair;

import ch.srf.android.R;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.model.Rewrite;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.schema.Acknowledgement;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.schema.Eyewitness;
import ch.srf.android.deeplink.schema.Home;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.schema.MegaEvent;
import ch.srf.android.deeplink.schema.Menu;
import ch.srf.android.deeplink.schema.SportContest;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.schema.Webview;
import ch.srf.android.deeplink.schema.parser.LegacyParams;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.android.eco.cms.CmsPageArticle;
import ch.srf.android.eco.cms.CmsPageLandingPage;
import ch.srf.android.media.activity.command.OpenMediaPlayer;
import ch.srf.android.media.util.Urn;

import java.util.Map;

public class RouterFactoryDefault implements RouterFactory {

    @Override
    public Router create(Context context, Pair<String, String> scheme) {
        Router router = new Router();
        // The rewrite patterns below are built from scheme.first only, while the routes at the end
        // accept either scheme.
        router.setUriSchemas(scheme);

        //configure deeplink rewrites
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/augenzeuge", scheme.first + "://eyewitness"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/item\\?(.*)", scheme.first + "://article?{1}"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/mediaevent\\?(.*)", scheme.first + "://media?{1}"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/mediaevent\\?(.*(audio_id=([a-z0-9-]*)))",
                scheme.first + "://media?{1}&urn=urn:srf:audio:{3}"));
        // Same group layout as the audio rewrite, producing a video URN from video_id.
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/mediaevent\\?(.*(video_id=([a-z0-9-]*)))",
                scheme.first + "://media?{1}&urn=urn:srf:video:{3}"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/browser\\?(.*)", scheme.first + "://webview?{1}"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/column\\?(.*)", scheme.first + "://sportcontest?{1}"));
        router.getRewrites().addRewrite(new Rewrite(scheme.first + ":\\/\\/event\\?(.*)", scheme.first + "://sportevent?{1}"));

        //register schema parsers

        router.getParser().setSchemaParams("sportcontest", LegacyParams.getSportContestParamResolver());
        router.getParser().setSchemaParams("sportevent", LegacyParams.getSportEventParamResolver());
        router.getParser().setSchemaParams("webview", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("home", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("acknowledgement", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("eyewitness", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("sportcontest", LegacyParams.getSportContestParamResolver());
        router.getParser().setSchemaParams("sportevent", LegacyParams.getSportEventParamResolver());
        router.getParser().setSchemaParams("megaevent", LegacyParams.getDeeplinkResolver());

        // The parser only considers hosts that have a setSchema entry, so a host with a resolver
        // but no schema class is never parsed.
        router.getParser().setSchema("webview", Webview.class);
        router.getParser().setSchema("home", Home.class);
        router.getParser().setSchema("acknowledgement", Acknowledgement.class);
        router.getParser().setSchema("eyewitness", Eyewitness.class);
        router.getParser().setSchema("sportcontest", SportContest.class);
        router.getParser().setSchema("sportevent", SportEvent.class);
        router.getParser().setSchema("megaevent", MegaEvent.class);

        router.getParser().setSchema("menu", Menu.class);
        // Keeps modules and adds type, falling back to "na" when the query has no type parameter.
        router.getParser().setSchemaParams("menu", p -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(p);
            String type = p.getQueryParameter("type");
            params.put("type", (type == null) ? "na" : type);
            return params;
        });

        router.getParser().setSchema("media", Media.class);
        router.getParser().setSchemaParams("media", p -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(p);
            // An explicit urn wins. Otherwise the URN is built from video_id, else audio_id, else
            // id, each paired with the type parameter.
            if (p.getQueryParameter("urn") == null) {
                Urn urn = (p.getQueryParameter("video_id") != null) ? new Urn(p.getQueryParameter("video_id"), p.getQueryParameter("type")) :
                        (p.getQueryParameter("audio_id") != null) ? new Urn(p.getQueryParameter("audio_id"), p.getQueryParameter("type")) :
                                new Urn(p.getQueryParameter("id"), p.getQueryParameter("type"));
                params.put("urn", urn.toString());
            }
            // Links without standAlone are treated as stand-alone, stored as the string "true".
            if (p.getQueryParameter("standAlone") == null) {
                params.put("standAlone", Boolean.TRUE.toString());
            }
            String startTime = p.getQueryParameter("startTime");
            if (startTime != null) {
                try {
                    // startTime is in seconds and may be fractional. "12.5" gives position "12500"
                    // milliseconds, and the long cast truncates toward zero.
                    params.put("position", String.valueOf((long) (Double.parseDouble(startTime) * 1000)));
                } catch (NumberFormatException e) {
                    // ignore an unreadable start time and play from the default position
                }
            }
            return params;
        });

        router.getParser().setSchema("article", Article.class);
        router.getParser().setSchemaParams("article", p -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(p);
            // The article URL comes from looking up the id parameter through CmsPageArticle, not
            // from the query itself.
            params.put("url", CmsPageArticle.valueOf(p.getQueryParameter("id")).getUrl());
            return params;
        });

        router.getParser().setSchema("landingpage", LandingPage.class);
        router.getParser().setSchemaParams("landingpage", p -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(p);
            // Same lookup as for articles, but through CmsPageLandingPage.
            params.put("url", CmsPageLandingPage.valueOf(p.getQueryParameter("id")).getUrl());
            return params;
        });

        // Adds the rewrites kept in the raw resource to the ones registered above.
        router.getRewrites().loadFromResources(context, R.raw.srf_router_rewrites);



        //create routes
        String eitherScheme = "(" + scheme.first + "|" + scheme.second + ")";

        // Opens the media player with the parsed Media deeplink's urn and stand-alone flag. It
        // starts at the derived position, or at -1 when none was derived.
        router.addRoute(new Route<>(eitherScheme + ":\\/\\/media\\?.*", (match, activityContext) -> new Defer<Boolean>()
                .done(Routing.startActivity(activityContext, match,
                        new OpenMediaPlayer(Urn.parse(((Media) match.getDeeplink()).getUrn()), ((Media) match.getDeeplink()).isStandAlone())
                                .position(((Media) match.getDeeplink()).getPosition() != null ? ((Media) match.getDeeplink()).getPosition() : -1L)))));
        // Launches a ViewCommand for the parsed Webview URL and completes the Defer with its
        // result.
        router.addRoute(new Route<>(eitherScheme + ":\\/\\/webview\\?.*", (match, activityContext) -> new Defer<Boolean>()
                .done(new ViewCommand(((Webview) match.getDeeplink()).getUrl()).launch(activityContext))));

        return router;
    }
}
