package ch.srf.android.deeplink.model;

import android.content.Context;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.schema.Deeplink;

/** What a route does when it matches; the defer tells whether the link was handled. */
public interface Action<T extends Deeplink> {
    Defer<Boolean> run(RouteMatch<?> match, Context context);
}
