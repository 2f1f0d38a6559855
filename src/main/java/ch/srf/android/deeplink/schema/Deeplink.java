package ch.srf.android.deeplink.schema;

import android.net.Uri;

/** A parsed deep link; schemas extend it and are backed by SchemaProxy. */
public interface Deeplink {
    Uri getUri();

    /** Analytics modules, from the link's "module" parameter. */
    String[] getModules();

    void setModules(String[] modules);
}
