/*
 * Turns a deeplink Uri into a typed object. Hosts are mapped to Deeplink subinterfaces and to
 * optional parameter resolvers. parse picks the entry whose key equals the lowercased host,
 * provided the lowercased scheme is allowed, then validates a SchemaProxy built from the URI and
 * the resolver output. It returns a dynamic proxy that implements that interface. The two maps and
 * the scheme pair are the shared state, and setUriSchemas must run before the one-argument parse.
 */
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;
import android.util.Pair;

import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SchemaParser {
    /**
     * Derives extra named values from a URI for one schema. The router's resolvers return mutable
     * maps that later code adds to.
     */
    public interface SchemaParamsResolver {
        Map<String, String> get(Uri p);
    }

    private Map<String, Class<? extends Deeplink>> schemas = new HashMap<>();
    private Map<String, SchemaParamsResolver> params = new HashMap<>();
    private Pair<String, String> uriSchemas;

    /**
     * The copy gets new schema and resolver maps, so registering or removing entries on it leaves
     * the source parser unchanged. The resolver objects and the scheme pair stay shared.
     */
    public static SchemaParser createFor(SchemaParser parser) {
        SchemaParser inherit = new SchemaParser();
        inherit.setUriSchemas(parser.getUriSchemas());
        inherit.setSchemas(new HashMap<>(parser.getSchemas()));
        inherit.setSchemaParams(parser.getSchemaParams());
        return inherit;
    }

    public Class<? extends Deeplink> getSchema(String schema) {
        return schemas.get(schema);
    }

    void setSchemas(Map<String, Class<? extends Deeplink>> schemas) {
        this.schemas = schemas;
    }

    public Map<String, Class<? extends Deeplink>> getSchemas() {
        return this.schemas;
    }

    public void setSchema(String schema, Class<? extends Deeplink> schemaClass) {
        this.schemas.put(schema, schemaClass);
    }

    public void removeSchema(String schema) {
        this.schemas.remove(schema);
    }

    Map<String, SchemaParamsResolver> getSchemaParams() {
        return params;
    }

    public SchemaParamsResolver getSchemaParams(String schema) {
        return this.params.get(schema);
    }

    void setSchemaParams(Map<String, SchemaParamsResolver> params) {
        // Copies the incoming map, so later puts on this parser do not alter the caller's map.
        this.params = new HashMap<>(params);
    }

    public void setSchemaParams(String schema, SchemaParamsResolver p) {
        this.params.put(schema, p);
    }

    public void removeSchemaParams(String schema) {
        this.params.remove(schema);
    }

    public void setUriSchemas(Pair<String, String> scheme) {
        this.uriSchemas = scheme;
    }

    public Pair<String, String> getUriSchemas() {
        return this.uriSchemas;
    }

    public <T extends Deeplink> T parse(Uri url) throws SchemaParserException {
        // Allows both configured schemes. If uriSchemas was never set, this line throws
        // NullPointerException.
        return parse(url, new String[]{uriSchemas.first, uriSchemas.second});
    }

    public <T extends Deeplink> T parse(Uri uri, String[] schemas) throws SchemaParserException {
        // Map keys are unique, so at most one entry can equal the host, and iteration order cannot
        // change the result. Keys containing uppercase letters never match.
        for (String schema : this.schemas.keySet()) {
            Class<? extends Deeplink> schemaClass = this.schemas.get(schema);
            // HashMap permits null values, so a key registered with a null class is skipped.
            if (schemaClass == null) continue;
            if ((uri.getHost() != null) &&
                    schema.equals(uri.getHost().toLowerCase(Locale.ROOT)) &&
                    matchesWithConfiguredUriSchemas(uri, schemas)) {
                SchemaParamsResolver mapper = this.params.get(schema);
                // A schema without a resolver hands null params to the proxy.
                Map<String, String> params = (mapper != null) ? mapper.get(uri) : null;
                SchemaProxy schemaProxy = new SchemaProxy(schemaClass, uri, params);
                List<String> errors = schemaProxy.validate();
                if (!errors.isEmpty()) {
                    // Any validation error is passed, with the schema and URI, to
                    // SchemaParserException.throwInvalidSchema.
                    SchemaParserException.throwInvalidSchema(schemaClass, uri, errors);
                }
                // The unchecked cast trusts the caller's T. If T is not the registered interface,
                // a ClassCastException surfaces where the caller assigns the result.
                return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{schemaClass}, schemaProxy);
            }
        }
        // Reached when no registered host and scheme pair matches. The result comes from
        // throwUnsupportedSchema.
        return (T) SchemaParserException.throwUnsupportedSchema(uri);
    }

    private boolean matchesWithConfiguredUriSchemas(Uri uri, String[] schemas) {
        // Lowercases the scheme; entries in schemas are compared unchanged, so they must be
        // lowercase to match. A URI without a scheme matches only when the list contains null,
        // since Objects.equals treats two nulls as equal.
        String scheme = (uri.getScheme() != null) ? uri.getScheme().toLowerCase(Locale.ROOT) : null;
        for(String schema : schemas) {
            if (Objects.equals(scheme, schema)) return true;
        }
        return false;
    }
}
