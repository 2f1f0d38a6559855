package ch.srf.meteo.gson;

import com.google.gson.Gson;

/**
 * The one Gson instance the older code maps its JSON with (field names come from the models'
 * SerializedName annotations).
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
