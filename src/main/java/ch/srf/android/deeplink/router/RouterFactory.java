package ch.srf.android.deeplink.router;

import android.content.Context;
import android.util.Pair;

/** Builds the app's router for its link schemes (first: the app's own, second: the alternative). */
public interface RouterFactory {
    Router create(Context context, Pair<String, String> scheme);
}
