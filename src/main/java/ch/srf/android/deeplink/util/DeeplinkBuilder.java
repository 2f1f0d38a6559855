// Builds the link of a schema object (a parsed link, or a new one of the app's scheme), with the
// analytics modules the modifier sets as its "module" parameter.
package ch.srf.android.deeplink.util;

import android.net.Uri;
import android.text.TextUtils;

import ch.srf.android.Srf;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.parser.SchemaProxy;

public class DeeplinkBuilder<T extends Deeplink> {

    public interface Modifier<T> {
        T modify(T deeplink);
    }

    private final T deeplink;
    private final Modifier<T> modifier;

    /** A new link of the schema's HOST on the app's deep-link scheme. */
    public DeeplinkBuilder(Class<T> schema, Modifier<T> modifier) {
        this(SchemaProxy.create(schema, new Uri.Builder()
                .scheme(Srf.Configuration.getDeepLinkSchema().second)
                .authority(hostOf(schema))
                .build()), modifier);
    }

    DeeplinkBuilder(T deeplink, Modifier<T> modifier) {
        this.deeplink = deeplink;
        this.modifier = modifier;
    }

    public Uri build() {
        T link = modifier != null ? modifier.modify(deeplink) : deeplink;
        Uri uri = link.getUri();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"module".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        String[] modules = link.getModules();
        if (modules != null && modules.length > 0) {
            builder.appendQueryParameter("module", TextUtils.join(",", modules));
        }
        return builder.build();
    }

    private static String hostOf(Class<?> schema) {
        try {
            return (String) schema.getField("HOST").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(schema.getName() + " has no HOST", e);
        }
    }
}
