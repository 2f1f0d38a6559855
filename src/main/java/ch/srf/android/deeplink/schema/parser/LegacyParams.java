/*
 * Supplies resolvers that map legacy query names to schema property names. Every resolver starts
 * from a new map holding "modules", taken from the "module" parameter, so callers can add keys
 * without sharing state. The sport and media variants add fields, each read from the first present
 * of several spellings. A field that none of its spellings supply is stored as a null entry.
 */
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class LegacyParams {
    public static SchemaParser.SchemaParamsResolver getDeeplinkResolver() {
        return (p) -> {
            Map<String, String> params = new HashMap<>();
            params.put("modules", getQueryArg(new String[] {"module"}, p));
            return params;
        };
    }

    public static SchemaParser.SchemaParamsResolver getSportEventParamResolver() {
        return (p) -> {
            Map<String, String> params = getDeeplinkResolver().get(p);
            params.put("id", getQueryArg(new String[] {"eventid", "event_id", "eventId"}, p));
            params.put("sportKey", getQueryArg(new String[] {"sportkey", "sport_key", "sportKey"}, p));
            return params;
        };
    }

    public static SchemaParser.SchemaParamsResolver getSportContestParamResolver() {
        return (p) -> {
            Map<String, String> params = getDeeplinkResolver().get(p);
            params.put("id", getQueryArg(new String[] {"contestKey", "contest_key"}, p));
            params.put("sportKey", getQueryArg(new String[] {"sportkey", "sport_key", "sportKey"}, p));
            return params;
        };
    }

    public static SchemaParser.SchemaParamsResolver getMediaParamResolver() {
        return (p) -> {
            Map<String, String> params = getDeeplinkResolver().get(p);
            params.put("timeIn", getQueryArg(new String[] {"timein", "time_in", "timeIn"}, p));
            params.put("timeOut", getQueryArg(new String[] {"timeout", "time_out", "timeOut"}, p));
            params.put("aspectRatio", getQueryArg(new String[] {"aspectratio", "aspect_ratio", "aspectRatio"}, p));
            return params;
        };
    }

    /**
     * Tries the names in order and returns the first parameter present. For
     * "?event_id=5&eventId=7" the event resolver yields "5", because "eventid" is absent and
     * "event_id" comes next. Returns null when none is present.
     */
    private static String getQueryArg(String[] names, Uri p) {
        for(String name : names) {
            String arg = p.getQueryParameter(name);
            if (arg != null) return arg;
        }
        return null;
    }
}
