/*
 * Checked exception for links that can't be parsed; both static helpers always throw, building the
 * message from the schema's simple name, the link and the error list, or from the link alone.
 */
package ch.srf.android.deeplink.schema.exception;

import android.net.Uri;

import java.util.List;

public class SchemaParserException extends Exception {
    public SchemaParserException(String message) {
        super(message);
    }

    public static void throwInvalidSchema(Class<?> schema, Uri uri, List<String> errors) throws SchemaParserException {
        throw new SchemaParserException("invalid " + schema.getSimpleName() + " link " + uri + ": " + errors);
    }

    /** Never returns; typed so that parsers can return its result. */
    public static Object throwUnsupportedSchema(Uri uri) throws SchemaParserException {
        throw new SchemaParserException("unsupported link " + uri);
    }
}
