// Parses a link into its schema object with the app's router.
package ch.srf.android.deeplink.util;

import android.net.Uri;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.deeplink.router.Router;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;

public final class Deeplink {
    private Deeplink() {
    }

    /** A builder for the link at url, parsed with the app's router. */
    public static DeeplinkBuilder<ch.srf.android.deeplink.schema.Deeplink> newBuilder(String url,
            DeeplinkBuilder.Modifier<ch.srf.android.deeplink.schema.Deeplink> modifier) throws SchemaParserException {
        return new DeeplinkBuilder<>(toSchemaObject(Uri.parse(url)), modifier);
    }

    /** Whether the link parses into the given schema. */
    public static <T extends ch.srf.android.deeplink.schema.Deeplink> boolean isOfType(Uri uri, Class<T> schema) throws SchemaParserException {
        return schema.isInstance(toSchemaObject(uri));
    }

    /** The web view's link parsed with the router's master (true) or second schema; rewrite false parses it as it is. */
    public static ch.srf.android.deeplink.schema.Deeplink toSchemaObject(TypedUri uri, boolean useMasterSchema, boolean rewrite) throws SchemaParserException {
        Router router = Routing.getRouter();
        if (router == null) {
            return (ch.srf.android.deeplink.schema.Deeplink) SchemaParserException.throwUnsupportedSchema(uri.toUri());
        }
        return router.getParser().parse(rewrite ? router.doRewrite(uri.toUri(), useMasterSchema) : uri.toUri());
    }

    public static ch.srf.android.deeplink.schema.Deeplink toSchemaObject(TypedUri uri, boolean useMasterSchema) throws SchemaParserException {
        return toSchemaObject(uri, useMasterSchema, true);
    }

    public static ch.srf.android.deeplink.schema.Deeplink toSchemaObject(Uri uri) throws SchemaParserException {
        Router router = Routing.getRouter();
        if (router == null) {
            return (ch.srf.android.deeplink.schema.Deeplink) SchemaParserException.throwUnsupportedSchema(uri);
        }
        return router.getParser().parse(router.doRewrite(uri, false));
    }
}
